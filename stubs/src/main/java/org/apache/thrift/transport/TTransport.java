// Stand-in for Apache Thrift types (not served here).
package org.apache.thrift.transport;

public abstract class TTransport {
}
