// Stand-in for the unified id callback of the InMobi SDK (not served here): no ad runs here, so its hooks do nothing.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
