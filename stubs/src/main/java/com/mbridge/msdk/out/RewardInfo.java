// Stand-in for the Mintegral SDK (not served here): loads nothing; a reward.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final String rewardName;
    private final String rewardAmount;

    public RewardInfo(String rewardName, String rewardAmount) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }
}
