// Stand-in for the Mintegral SDK (not served here): loads nothing; an internal network-settings object with nothing to set.
package com.mbridge.msdk.foundation.same.net;

public class Aa {
}
