/*
 * Declares an empty marker annotation that is kept at run time, so reflection can find it.
 */
package serial.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface PersistentMarker {

}
