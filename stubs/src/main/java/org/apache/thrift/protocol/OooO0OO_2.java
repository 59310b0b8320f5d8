// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift.protocol;

import org.apache.thrift.transport.TTransport;

/** A protocol over a transport (an obfuscated Thrift class the program names). */
public class OooO0OO_2 extends TProtocol {
    public OooO0OO_2(TTransport transport) {
        super(transport);
    }
}
