// Stand-in for an internal ad view of the Vungle (Liftoff) SDK (not served here): no ad runs here, so its hooks do nothing.
package com.vungle.ads;

public class OooOo0_2 {
}
