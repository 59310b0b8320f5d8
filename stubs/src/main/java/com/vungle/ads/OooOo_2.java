// Stand-in for the Vungle (Liftoff) SDK (not served here): loads nothing; its interstitial ad listener.
package com.vungle.ads;

public interface OooOo_2 extends OooOO0_2 {
}
