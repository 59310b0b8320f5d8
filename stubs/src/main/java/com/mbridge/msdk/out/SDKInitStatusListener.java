// Stand-in for the Mintegral SDK (not served here): loads nothing; initialization callbacks.
package com.mbridge.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String message);
}
