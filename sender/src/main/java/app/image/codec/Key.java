/*
 * Contract for keys that feed their identity into a MessageDigest, with a shared UTF-8 charset
 * constant.
 */
package app.image.codec;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
     Charset CHARSET = Charset.forName("UTF-8");

     void updateDiskCacheKey(MessageDigest messageDigest);

     @Override
     boolean equals(Object o);

     @Override
     int hashCode();
}
