package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the containers holding values keyed by dependency name. Concrete forms are
 * {@link SingleValueContainer} and {@link ListValueContainer}.
 */
public abstract class ValueContainer<Type extends ScopedMarker> {
    /**
     * The marker is ignored; this delegates to the no-arg constructor.
     */
    public ValueContainer(ConstructorMarker marker) {
        this();
    }

    public ValueContainer() {
    }

    public abstract boolean accepts(Name2 dependencyName);

    /**
     * Returns a new container holding every stored value mapped with the given transformation.
     */
    public final <Other extends ContainerValue> ValueContainer<Other> mapValues(Transformer<? super Type, ? extends Other> transform) {
        // Only the two concrete subclasses are handled. Any other subclass reaches the final
        // branch and throws CacheStateException.
        if (this instanceof SingleValueContainer) {
            SingleValueContainer single = (SingleValueContainer)this;
            return new SingleValueContainer<Other>(single.getName(), (ScopedMarker) ((Transformer) transform).invoke(single.getValue()));
        } else if (this instanceof ListValueContainer) {

            Iterable<Pair2> mapped = (Iterable<Pair2>) ((ListValueContainer) this).getEntries();
            
            // The initial capacity comes from sizeOrDefault, with 10 as the fallback argument.
            List<Pair2> array = new ArrayList<Pair2>(CollectionUtils.sizeOrDefault(mapped, 10));

            for (Pair2 pair : mapped) {
                // Each entry keeps its name and position. Only the value passes through the
                // transformation.
                array.add(PairsKt.pairOf((Name2) pair.getFirst(), ((Transformer) transform).invoke((ScopedMarker) pair.getSecond())));
            }

            return new ListValueContainer<Other>(array);
        } else {
            throw new CacheStateException();
        }
    }
}
