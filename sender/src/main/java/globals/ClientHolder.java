package globals;

import com.google.android.play.core.appupdate.AppUpdateManager;

/** The in-app update client MirrorApp builds at start, and whether the home screen has asked it yet. */
public final class ClientHolder {
    public static AppUpdateManager client;
    public static boolean updateChecked;
    /** The newest version code the update check reported; stored once the update flow ends well. */
    public static int latestVersion;
}
