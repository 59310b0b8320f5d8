// Stand-in for the Google Mobile Ads SDK (not served here): loads nothing; rewarded-ad callbacks a mediation adapter reports to.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback extends MediationAdCallback {
    void onUserEarnedReward(RewardItem rewardItem);
}
