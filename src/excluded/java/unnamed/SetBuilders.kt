package unnamed

import java.util.Collections
import java.util.TreeSet

object SetBuilders {

  fun <E> newBuilder(): Set<E> = ImmutableSet2()
  fun <E> newBuilderWithCapacity(capacity: Int): Set<E> = ImmutableSet2(capacity)
  /** Builds the set held by the given [builder]. */
  fun <E> build(builder: Set<E>): Set<E> = (builder as ImmutableSet2<E>).build()
  /**
   * Returns an immutable set containing only the specified object [element].
   *
   * The returned set is serializable.
   */
  fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
  /**
   * Uses natural ordering, so elements must be Comparable; duplicates collapse to one.
   */
  fun <T> sortedSetOf(vararg elements: T): TreeSet<T> = elements.toCollection(TreeSet())
}
