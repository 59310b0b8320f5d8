/*
 * Contract for writing a data object to a file under Glide Options, returning a boolean.
 */
package app.image.codec;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file,
                   Options options);
}
