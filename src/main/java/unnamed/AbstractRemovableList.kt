/*
 * Base for mutable lists: subclasses supply size, get, add, set and removeAt, and AbstractList
 * builds the rest on them.
 */
package unnamed

abstract class AbstractRemovableList<E>: java.util.AbstractList<E>(), MutableList<E> {

    abstract override fun add(index: Int, element: E)

    abstract override val size: Int

    abstract override fun set(index: Int, element: E): E

    abstract override fun removeAt(index: Int): E
}
