// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift.protocol;

import org.apache.thrift.transport.TTransport;

/** A protocol of the given kind over a transport (an obfuscated Thrift class the program names). */
public class OooO0O0_2 extends TProtocol {
    public final int kind;

    public OooO0O0_2(int kind, TTransport transport) {
        super(transport);
        this.kind = kind;
    }
}
