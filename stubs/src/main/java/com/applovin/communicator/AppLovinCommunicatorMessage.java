// Stand-in for a communicator message of the AppLovin SDK (not served here): no ad runs here, so its hooks do nothing.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
