// Stand-in for the InMobi SDK (not served here): loads nothing; the end of its initialization.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
