/*
 * Argument value that also exposes the annotation attached to it.
 */
package unnamed;

public interface AnnotatedValue extends ArgumentValue {
    AnnotationInfo getAnnotation();
}
