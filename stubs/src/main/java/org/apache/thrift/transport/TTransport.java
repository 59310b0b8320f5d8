// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift.transport;

public abstract class TTransport {
}
