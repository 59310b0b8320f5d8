/*
 * Runtime annotation pairing a prefix string with a reference string, nestable inside
 * NamespaceList.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamespaceRef {
    String prefix() default "";

    String reference() default "";
}
