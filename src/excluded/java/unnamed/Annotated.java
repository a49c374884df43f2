package unnamed;

/**
 * An annotated element.
 */
public interface Annotated {
    /**
     * The annotations of this element.
     */
    AnnotationList getAnnotations();
}
