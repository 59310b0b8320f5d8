/*
 * Contract for reading image headers: the orientation from a stream with a BufferPool, and the
 * image type from either a stream or a ByteBuffer.
 */
package app.image.codec;

import app.image.pool.BufferPool;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {

    int getOrientation(InputStream is,
                       BufferPool bufferPool) throws IOException;

    com.bumptech.glide.load.ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    com.bumptech.glide.load.ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws IOException;
}
