/*
 * Contract for decoders: handles tells whether a source can be decoded under the options, and
 * decode builds a Resource for a target width and height.
 */
package app.image.codec;

import java.io.IOException;

import app.image.resource.Resource;

public interface Decoder {
    boolean handles(Object source, Options options) throws IOException;

    Resource decode(Object source,
                          int width,
                          int height,
                          Options options) throws IOException;
}
