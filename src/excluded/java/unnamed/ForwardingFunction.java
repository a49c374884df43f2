/*
 * Adapts LazyAnnotations.resolveAnnotation to Transformer by casting each input to
 * ClassDescriptorInfo and resolving it against the stored owner.
 */
package unnamed;

public class ForwardingFunction implements Transformer {
    public final LazyAnnotations owner;

    public ForwardingFunction(LazyAnnotations owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object p1) {
        return LazyAnnotations.resolveAnnotation(owner, (ClassDescriptorInfo) p1);
    }
}
