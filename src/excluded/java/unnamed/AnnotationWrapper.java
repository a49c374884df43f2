/*
 * Wraps a reflection Annotation as an annotation-argument constant; the superclass gets the name
 * and a null value.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper extends ConstantValue2 implements AnnotationAsArgument {
    public final Annotation annotation;

    public AnnotationWrapper(Name2 name, Annotation annotation) {
        super(name, null);
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        this.annotation = annotation;
    }

    @Override
    public ClassDescriptorInfo getAnnotation() {
        // Creates a fresh AnnotationModel on every call.
        return new AnnotationModel(this.annotation);
    }
}
