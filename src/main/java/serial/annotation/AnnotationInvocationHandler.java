/*
 * Implements annotations at run time for java.lang.reflect.Proxy: every member call on a proxy
 * lands in invoke, which answers by method name. Members named required and attribute return the
 * flags given to the constructor, annotationType returns the stored type, and every other member
 * returns the default declared on the annotation. A proxy therefore acts like an annotation
 * written with only those two values set. equals compares two annotations member by member through
 * reflection and skips the names the NameFilter excludes, and toString prints the same values that
 * invoke would return.
 */
package serial.annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.simpleframework.xml.core.PersistenceException;
import util.NameFilter;

public final class AnnotationInvocationHandler implements InvocationHandler {
    /**
     * When its excludedNames array is non-null, it lists the member names that equals leaves out
     * of the comparison.
     */
    public final NameFilter cache;
    public final boolean attribute;
    public final boolean required;
    public final Class annotationType;

    /**
     * type should be an annotation interface. required and attribute replace the defaults of
     * members with those names.
     */
    public AnnotationInvocationHandler(final Class type, boolean required, final boolean attribute) {
        this.cache = new NameFilter(7);

        this.attribute = attribute;
        this.required = required;
        this.annotationType = type;
    }

    @Override
    public final Object invoke(final Object proxy, final Method method, final Object[] arr) throws IllegalAccessException, InvocationTargetException, PersistenceException {

        // Dispatch is by name alone, and the arguments are read only for equals.
        final String declaredName = method.getName();

        if (declaredName.equals("toString")) {
            return this.toString();
        }

        if (declaredName.equals("equals")) {

            final Annotation annotation1 = ((Annotation) proxy);
            // The compared object is arr[0]; null or any non-annotation compares unequal.
            if (!(arr[0] instanceof Annotation)) {
                return false;
            }
            final Annotation annotation2 = (Annotation) arr[0];

            // Proxies of different annotation types are not equal.
            if (annotation1.annotationType() != annotation2.annotationType()) {
                return false;
            }

            final NameFilter listener = this.cache;
            listener.getClass();
            final Class annotationType1 = annotation1.annotationType();
            final Class annotationType2 = annotation2.annotationType();
            final Method[] arrayOfDeclaredMethods = annotationType1.getDeclaredMethods();

            if (annotationType1.equals(annotationType2)) {

                // Each side is read through its own member methods, so for proxies of this handler
                // the values are the constructor flags or the defaults. For example, two proxies
                // of a type that declares required, made with required true and required false,
                // are unequal unless required is excluded.
                for (final Method declaredMethod : arrayOfDeclaredMethods) {
                    final String s = declaredMethod.getName();

                    final String[] array = (String[]) listener.excludedNames;

                    // excluded attribute names are not compared
                    int flag = 0;
                    if (array != null) {
                        for (final String s2 : array) {
                            if (s.equals(s2)) {
                                flag = 1;
                                break;
                            }
                        }
                    }

                    // Member values are compared with Object.equals, so array-valued members match
                    // only when both calls return the same array object.
                    if (flag == 0 && !declaredMethod.invoke(annotation1, new Object[0]).equals(declaredMethod.invoke(annotation2, new Object[0]))) {
                        return false;
                    }
                }

                return true;

            } else {
                return false;

            }
        } else {

            if (declaredName.equals("annotationType")) {
                return this.annotationType;
            }

            if (declaredName.equals("hashCode")) {
                // Depends only on the annotation type, so proxies that equals treats as equal
                // always share a hash code.
                return this.annotationType.hashCode();
            }

            if (declaredName.equals("required")) {
                return this.required;
            }

            if (declaredName.equals("attribute")) {
                return this.attribute;
            }

            // Method.getDefaultValue returns null for a member with no default, so such members
            // read as null.
            return method.getDefaultValue();
        }


    }

    @Override
    public final String toString() {

        final StringBuilder sb = new StringBuilder();
        final Class annotationType = this.annotationType;
        final String name = annotationType.getName();

        sb.append('@').append(name).append('(');

        final Method[] methods = annotationType.getDeclaredMethods();
        for (int i = 0; i < methods.length; ++i) {

            final String name2 = methods[i].getName();
            final Method method = methods[i];
            final String name3 = method.getName();
            Object o;
            if (name3.equals("required")) {
                o = this.required;
            } else if (name3.equals("attribute")) {
                o = this.attribute;
            } else {
                o = method.getDefaultValue();
            }

            // Commas go only between entries, so a type with no members prints as @p.T().
            if (i > 0) {
                sb.append(", ");
            }

            sb.append(name2).append('=').append(o);
        }

        return sb.append(')').toString();
    }
}
