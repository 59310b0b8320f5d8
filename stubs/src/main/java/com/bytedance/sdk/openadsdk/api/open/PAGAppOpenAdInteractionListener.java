// Stand-in for the Pangle SDK (not served here): loads nothing; app-open ad interaction callbacks.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
