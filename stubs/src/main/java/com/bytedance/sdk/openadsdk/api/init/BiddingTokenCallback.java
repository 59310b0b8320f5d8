// Stand-in for the Pangle SDK (not served here): loads nothing; the answer to a bidding-token request.
package com.bytedance.sdk.openadsdk.api.init;

public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}
