// Stand-in for an internal AppLovin SDK ad type (not served here): carries nothing.
package com.applovin.impl.sdk.ad;

public class OooO0OO_2 {
}
