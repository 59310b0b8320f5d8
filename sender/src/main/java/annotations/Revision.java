/*
 * Runtime annotation carrying one double, revision, which defaults to 1.0.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Revision {
    double revision() default 1.0d;
}
