// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift;

public class TException extends Exception {
    public TException(String message) {
        super(message);
    }
}
