// Stand-in for an internal executor task of the Vungle (Liftoff) SDK (not served here): no ad runs here, so its hooks do nothing.
package com.vungle.ads.internal.executor;

public class OooO0o_2 {
}
