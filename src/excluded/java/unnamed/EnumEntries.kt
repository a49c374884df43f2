/*
 * Wraps an enum's entries array in a MutableEnumListImpl.
 */
package unnamed

internal fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): MutableEnumList<E> = MutableEnumListImpl(entries)
