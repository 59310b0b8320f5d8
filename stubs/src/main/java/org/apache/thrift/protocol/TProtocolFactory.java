// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift.protocol;

import org.apache.thrift.transport.TTransport;

public interface TProtocolFactory {
    TProtocol getProtocol(TTransport transport);
}
