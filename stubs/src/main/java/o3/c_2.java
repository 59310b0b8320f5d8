// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): ConfigUpdateListener.
package o3;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

public interface c_2 {
    void onUpdate(b configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
