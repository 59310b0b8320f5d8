// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift.protocol;

public final class TField {
    public final byte type;

    public TField(byte type) {
        this.type = type;
    }
}
