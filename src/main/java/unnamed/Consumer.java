/*
 * A single-method callback that takes one element of type E and returns nothing.
 */
package unnamed;

public interface Consumer<E> {
    void accept(E element);
}
