/*
 * Defers annotation resolution: each invocation passes the captured ResolutionContext and
 * AnnotationList to AnnotationResolver.resolve and returns its result.
 */
package unnamed;

public class ResolveAnnotationsFunction implements ZeroArgFunction {

    public final ResolutionContext owner;
    public final AnnotationList annotations;

    public ResolveAnnotationsFunction(ResolutionContext owner, AnnotationList annotations) {
        this.owner = owner;
        this.annotations = annotations;
    }

    @Override
    public Object invoke() {
        return AnnotationResolver.resolve(owner, annotations);
    }
}
