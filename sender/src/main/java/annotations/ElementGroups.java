/*
 * Runtime annotation holding two string arrays, attributes and elements, both empty unless set.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ElementGroups {
    String[] attributes() default {};

    String[] elements() default {};
}
