/*
 * Describes the shape of a serializable type: a name and kind, flags and annotations that default
 * to false or empty, and per-element details looked up by index, with getElementIndex mapping a
 * name to its index.
 */
package unnamed

interface SerialDescriptor {
    val serialName: String
    val kind: SerialKind
    val isInline: Boolean get() = false
    val annotations: List<Annotation> get() = emptyList()
    val isNullable: Boolean get() = false
    val elementsCount: Int
    fun getElementIndex(name: String): Int
    fun getElementName(index: Int): String
    fun getElementAnnotations(index: Int): List<Annotation>
    fun getElementDescriptor(index: Int): SerialDescriptor
    fun isElementOptional(index: Int): Boolean
}
