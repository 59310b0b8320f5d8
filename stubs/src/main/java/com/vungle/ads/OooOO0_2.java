// Stand-in for the Vungle (Liftoff) SDK (not served here): loads nothing; its base ad listener.
package com.vungle.ads;

public interface OooOO0_2 {
    void onAdClicked(OooOOO0_2 ad);

    void onAdEnd(OooOOO0_2 ad);

    void onAdFailedToLoad(OooOOO0_2 ad, VungleError error);

    void onAdFailedToPlay(OooOOO0_2 ad, VungleError error);

    void onAdImpression(OooOOO0_2 ad);

    void onAdLeftApplication(OooOOO0_2 ad);

    void onAdLoaded(OooOOO0_2 ad);

    void onAdStart(OooOOO0_2 ad);
}
