/*
 * Runtime annotation holding a name string and a strict flag that defaults to true.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mapping {
    String name() default "";

    boolean strict() default true;
}
