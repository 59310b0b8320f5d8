/*
 * Runtime annotation choosing an AccessType, FIELD unless set, plus a required flag defaulting
 * true.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Serialized {
    AccessType value() default AccessType.FIELD;

    boolean required() default true;
}
