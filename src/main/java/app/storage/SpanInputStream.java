/*
 * Reads the bytes of one span from the owner's file as a ring, wrapping positions through the
 * owner and stopping once the span's length is used up.
 */
package app.storage;

import java.io.IOException;
import java.io.InputStream;

public final class SpanInputStream extends InputStream {
    public final RecorderStatus owner;
    public int position;
    public int remaining;

    public SpanInputStream(RecorderStatus owner2, Span location) {
        this.owner = owner2;
        // Data starts four bytes past the span position, so a span at 10 starts reading at
        // wrapPosition(14).
        this.position = owner2.wrapPosition(location.position + 4);
        this.remaining = location.length;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (bArr == null) {
            throw new NullPointerException("buffer");
        } else if ((i | i2) < 0 || i2 > bArr.length - i) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            int i3 = this.remaining;
            if (i3 <= 0) {
                return -1;
            }
            // The count is capped at the bytes left, so a read never passes the span end.
            if (i2 > i3) {
                i2 = i3;
            }
            this.owner.ringRead(this.position, bArr, i, i2);
            this.position = this.owner.wrapPosition(this.position + i2);
            this.remaining -= i2;
            return i2;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        if (this.remaining == 0) {
            return -1;
        }
        // The single-byte read seeks the owner's file directly instead of going through ringRead.
        this.owner.file.seek(this.position);
        int read = this.owner.file.read();
        this.position = this.owner.wrapPosition(this.position + 1);
        this.remaining--;
        return read;
    }
}
