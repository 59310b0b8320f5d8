// Stand-in for the user data model of the InMobi SDK (not served here): no ad runs here, so its hooks do nothing.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
