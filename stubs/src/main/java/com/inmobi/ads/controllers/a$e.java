// Stand-in for an internal InMobi SDK class (not served here): the SDK runs no ads here, so its hooks do nothing.
package com.inmobi.ads.controllers;

public class a$e {
    public static void a(com.inmobi.media.i8 p0, com.inmobi.ads.controllers.a p1) {
    }
}
