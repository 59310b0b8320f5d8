// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the fetch step. There is no remote source, so the fetch completes with nothing new and the defaults stay in force.
package A1;

import android.util.Log;

import a2.h_2;
import a2.k_2;

import com.google.firebase.remoteconfig.internal.c_2;

import java.util.Map;

public class m_2 implements h_2.Continuation<Object, h_2<Object>> {
    private final c_2 fetchHandler;
    private final long minimumFetchIntervalSeconds;
    private final Map<String, String> headers;

    public m_2(c_2 fetchHandler, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        this.fetchHandler = fetchHandler;
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public h_2<Object> then(h_2<Object> cached) {
        Log.d("FirebaseRemoteConfig", "fetch (interval " + minimumFetchIntervalSeconds + "s, headers " + headers + "): no remote source");
        fetchHandler.g.a.edit().putLong("last_fetch_time_in_millis", System.currentTimeMillis()).apply();
        return k_2.e(null);
    }
}
