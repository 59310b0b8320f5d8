/*
 * Describes one annotated member of a class as a ValueConverter that also exposes the member's
 * annotation, name, declaring type and required flag. get and setValue read and write the member
 * on a given target object by reflection, and pass access and invocation failures on to the
 * caller.
 */
package serial.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;

import convert.ValueConverter;
import org.simpleframework.xml.core.MethodException;

public interface AnnotatedMember extends ValueConverter {
    Annotation getAnnotation();

    void setValue(Object target, Object value) throws IllegalAccessException, InvocationTargetException, MethodException;

    boolean isRequired();

    Class getDeclaringType();

    Object get(Object target) throws IllegalAccessException, InvocationTargetException;

    String getName();
}
