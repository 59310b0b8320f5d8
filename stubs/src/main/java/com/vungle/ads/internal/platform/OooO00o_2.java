// Stand-in for the Vungle SDK's internal platform info (not served here): keeps the app-set id info it is handed.
package com.vungle.ads.internal.platform;

public class OooO00o_2 {
    public volatile Object appSetIdInfo;

    public static void OooO0O0(OooO00o_2 platform, Object info) {
        platform.appSetIdInfo = info;
    }
}
