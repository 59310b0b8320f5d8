package app.image.codec;

public interface SizedEncoder extends FileEncoder {
    /**
     * The encoded size depends only on options and never on the data being encoded.
     */
    int getEncodedSize(Options options);
}
