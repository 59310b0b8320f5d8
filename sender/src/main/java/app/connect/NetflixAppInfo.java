/*
 * AppInfo preset with id "netflix" and display name "Netflix".
 */
package app.connect;

import com.connectsdk.core.AppInfo;

public final class NetflixAppInfo extends AppInfo {
    public NetflixAppInfo() {
        this.setId("netflix");
        this.setName("Netflix");
    }

}
