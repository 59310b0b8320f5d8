/*
 * Member-less marker annotation retained at runtime so reflection can find it.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Root {
}
