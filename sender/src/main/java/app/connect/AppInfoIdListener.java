/*
 * Turns a Netcast reply carrying a decimal app id into an AppInfo whose id is the same number
 * written as 16 zero-padded lowercase hex digits, and hands it to the app-info listener, while
 * errors pass straight through.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class AppInfoIdListener implements ResponseListener {
    public final NetcastDevice service;
    public final Launcher.AppInfoListener infoListener;

    public AppInfoIdListener(NetcastDevice netcastDevice, Launcher.AppInfoListener appInfoListener) {
        this.service = netcastDevice;
        this.infoListener = appInfoListener;
    }

    @Override
    public final void onError(ServiceCommandError serviceCommandError) {
        // Errors are forwarded only when a listener was supplied.
        if (this.infoListener != null) {
            Util.postError(this.infoListener, serviceCommandError);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        AppInfo appInfo = new DefaultAppInfo();
        // The numeric id is reported as 16 hex digits
        String format;
        // A null or empty reply gives an AppInfo with a null id, which is still posted as a
        // success.
        if (str != null && str.length() > 0) {
            try {
                // Example: " 255 " trims to 255 and becomes "00000000000000ff", and "-1" becomes
                // "ffffffffffffffff" because %x prints a long's two's-complement bits.
                format = String.format("%016x", Long.valueOf(Long.parseLong(str.trim())));
            } catch (RuntimeException e) {
                // Text that is not a long throws NumberFormatException, which is caught here so
                // the id becomes null instead of the callback failing.
                e.printStackTrace();
                format = null;
            }
        } else {
            format = null;
        }
        appInfo.setId(format);
        Util.postSuccess(this.infoListener, appInfo);
    }
}
