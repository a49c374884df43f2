/*
 * Serialized form of enum entries that stores only the enum class, taken from the array's
 * component type; readResolve rebuilds the entries from that class's constants.
 */
package unnamed

import java.io.Serializable

private class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    private val enumClass: Class<E>

    init {
        @Suppress("UNCHECKED_CAST")
        enumClass = entries.javaClass.componentType!! as Class<E>
    }

    private fun readResolve(): Any {
        return enumEntriesOf(enumClass.enumConstants)
    }

    @PublishedApi
    internal companion object {
        @PublishedApi
        internal const val serialVersionUID: Long = 0
    }
}
