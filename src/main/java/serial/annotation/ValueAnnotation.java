/*
 * Declares an abstract subclass of ValueSupport that adds nothing of its own.
 */
package serial.annotation;

public abstract class ValueAnnotation extends ValueSupport {

}
