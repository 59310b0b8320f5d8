// Stand-in for the internal messaging service of the AppLovin SDK (not served here): no ad runs here, so its hooks do nothing.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void OooO0O0(com.applovin.communicator.AppLovinCommunicatorMessage p0) {
    }
}
