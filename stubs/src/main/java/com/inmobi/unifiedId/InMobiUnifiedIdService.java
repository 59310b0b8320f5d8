// Stand-in for the unified id service of the InMobi SDK (not served here): no ad runs here, so its hooks do nothing.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdService {
    public static void a(InMobiUserDataModel p0) {
    }

    public static void b(InMobiUnifiedIdInterface p0) {
    }
}
