// Stand-in for Apache Thrift types (not served here): holds the transport, reads nothing.
package org.apache.thrift.protocol;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;

import java.nio.ByteBuffer;

/** Reads nothing: every value is empty, every struct ends at once and every container is empty. */
public abstract class TProtocol {
    protected final TTransport trans;

    protected TProtocol(TTransport transport) {
        this.trans = transport;
    }

    public boolean readBool() throws TException {
        return false;
    }

    public byte readByte() throws TException {
        return 0;
    }

    public short readI16() throws TException {
        return 0;
    }

    public int readI32() throws TException {
        return 0;
    }

    public long readI64() throws TException {
        return 0L;
    }

    public double readDouble() throws TException {
        return 0.0;
    }

    public ByteBuffer readBinary() throws TException {
        return ByteBuffer.allocate(0);
    }

    public void readStructBegin() throws TException {
    }

    public void readStructEnd() throws TException {
    }

    /** Type 0 is Thrift's STOP: the struct has no more fields. */
    public TField readFieldBegin() throws TException {
        return new TField((byte) 0);
    }

    public void readFieldEnd() throws TException {
    }

    public TMap readMapBegin() throws TException {
        return new TMap((byte) 0, (byte) 0, 0);
    }

    public void readMapEnd() throws TException {
    }

    public TSet readSetBegin() throws TException {
        return new TSet((byte) 0, 0);
    }

    public void readSetEnd() throws TException {
    }

    public TList readListBegin() throws TException {
        return new TList((byte) 0, 0);
    }

    public void readListEnd() throws TException {
    }
}
