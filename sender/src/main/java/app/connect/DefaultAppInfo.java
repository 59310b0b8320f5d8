/*
 * Concrete AppInfo with no additions, used wherever the code needs a fresh AppInfo to fill in.
 */
package app.connect;

import com.connectsdk.core.AppInfo;

public final class DefaultAppInfo extends AppInfo {}
