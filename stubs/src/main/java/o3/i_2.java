// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the Remote Config component; hands out the one config instance.
package o3;

import android.content.Context;

public class i_2 {
    private final Context context;
    private d instance;

    public i_2(Context context) {
        this.context = context;
    }

    public synchronized d b() {
        if (instance == null) {
            instance = new d(context);
        }
        return instance;
    }
}
