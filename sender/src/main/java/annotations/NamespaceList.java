/*
 * Runtime annotation grouping any number of NamespaceRef entries, none by default.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamespaceList {
    NamespaceRef[] value() default {};
}
