/*
 * Wraps one annotation object, which the constructor hands with its parameter name to ir2.g before
 * storing it in a final field exposed by getAnnotation. b() ignores that annotation and returns
 * the shared static yg6.a after passing it, with a label, to ir2.f.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class ReflectAnnotationSource implements xg6 {
    public final Annotation annotation;

    public ReflectAnnotationSource(Annotation annotation) {
        ir2.g(annotation, "annotation");
        this.annotation = annotation;
    }

    @Override
    public yg6 b() {
        yg6 sourceFile = yg6.a;
        ir2.f(sourceFile, "NO_SOURCE_FILE");
        return sourceFile;
    }

    public final Annotation getAnnotation() {
        return this.annotation;
    }
}
