// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift.protocol;

import org.apache.thrift.transport.TTransport;

public abstract class TProtocol {
    protected final TTransport trans;

    protected TProtocol(TTransport transport) {
        this.trans = transport;
    }
}
