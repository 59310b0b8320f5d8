// Stand-in for the InMobi SDK's ad meta info (not served here): carries nothing.
package com.inmobi.ads;

public class AdMetaInfo {
}
