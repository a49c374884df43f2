/*
 * Exposes only an iterator operator, which lets instances drive for loops.
 */
package unnamed

public interface IterableSource<out T> {
    public operator fun iterator(): Iterator<T>
}
