/*
 * Contract for mixing an id byte array and a value into a caller-supplied MessageDigest.
 */
package app.image.codec;

import java.security.MessageDigest;

public interface DigestUpdater {
     void updateDigest(byte[] id, Object value,
                            MessageDigest messageDigest);
}
