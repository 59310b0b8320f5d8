// Stand-in for the AWS remote-configuration exceptions (not served here).
package com.amazonaws.mobileconnectors.remoteconfiguration.exceptions;

public class MalformedAppConfigIdException extends RuntimeException {
}
