/*
 * Output stream that stores no bytes and only adds up how many bytes callers write through each of
 * its three write methods.
 */
package app.encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

    public long count;

    public CountingOutputStream() {
    }

    @Override
    public final void write(int i) {
        this.count++;
    }

    @Override
    public final void write(byte[] bArr) {
        this.count += (long) bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // These are the standard OutputStream range checks, and the last one catches int overflow
        // of i + i2.
        if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += (long) i2;
    }
}
