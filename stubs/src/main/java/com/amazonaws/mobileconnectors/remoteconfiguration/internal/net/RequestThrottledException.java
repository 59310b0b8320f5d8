// Stand-in for the AWS remote-configuration exceptions (not served here).
package com.amazonaws.mobileconnectors.remoteconfiguration.internal.net;

public class RequestThrottledException extends RuntimeException {
}
