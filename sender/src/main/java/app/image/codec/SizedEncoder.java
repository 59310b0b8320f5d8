/*
 * File encoder that can also report an encoded size for the given Options.
 */
package app.image.codec;

import com.bumptech.glide.load.Options;

public interface SizedEncoder extends FileEncoder {
    int getEncodedSize(Options options);
}
