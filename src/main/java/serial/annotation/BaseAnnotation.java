/*
 * Declares an abstract subclass of AnnotationSupport that adds nothing of its own.
 */
package serial.annotation;

public abstract class BaseAnnotation extends AnnotationSupport {

}
