/*
 * Creates an ElementProcessor for a given annotated BaseElement.
 */
package unnamed;

public interface AnnotationProcessorFactory {

    ElementProcessor createProcessor(BaseElement annotated);
}
