/*
 * Describes the nullable form of a wrapped serial descriptor: kind, annotations, the inline flag
 * and every element query are delegated to the wrapped descriptor, while isNullable is fixed to
 * true and the serial name gains a trailing question mark.
 */
package unnamed

class NullableSerialDescriptor(val original: SerialDescriptor) : SerialDescriptor, CachedNames {
    override val serialName: String = original.serialName + "?"
    override val serialNames: Set<String> = cachedSerialNames(original)

    override val isNullable: Boolean
        get() = true

    override val annotations: List<Annotation>
        get() = original.annotations

    override val kind: SerialKind
        get() = original.kind

    override val elementsCount: Int
        get() = original.elementsCount

    override val isInline: Boolean
        get() = original.isInline

    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    /**
     * Two wrappers are equal when their wrapped descriptors are equal, and a wrapper never equals
     * a bare descriptor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false

        if (original != other.original) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 keeps the wrapper's hash apart from the wrapped descriptor's own hash,
        // unless that hash is zero.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}
