/*
 * Expander for TreeWalker that casts each object to TypeDescriptor and yields
 * TripMapper.childrenOf of it.
 */
package unnamed;

public class IterableMapper2 implements TreeWalker.Expander {
    public static final IterableMapper2 instance = new IterableMapper2();

    @Override
    public final Iterable expand(Object obj) {
        return TripMapper.childrenOf((TypeDescriptor) obj);
    }
}
