// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.ads.banner;

public class a {
}
