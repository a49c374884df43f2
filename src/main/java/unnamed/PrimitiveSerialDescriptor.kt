/*
 * Serial descriptor for a primitive kind, identified by its serial name. It reports zero elements,
 * and every element query throws IllegalStateException. Equality and hashing use both name and
 * kind, while toString shows only the name.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind) :
    SerialDescriptor {

    override fun getElementAnnotations(index: Int): List<Annotation> = throwNoElements()

    /**
     * Zero elements means no index or name is ever valid, so each element accessor goes to
     * throwNoElements.
     */
    override val elementsCount: Int get() = 0

    override fun isElementOptional(index: Int): Boolean = throwNoElements()

    override fun getElementName(index: Int): String = throwNoElements()

    override fun getElementIndex(name: String): Int = throwNoElements()

    override fun getElementDescriptor(index: Int): SerialDescriptor = throwNoElements()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveSerialDescriptor) return false

        return serialName == other.serialName &&
            kind == other.kind
    }

    /**
     * Mixes the same two fields that equals compares, keeping equal descriptors' hashes equal.
     */
    override fun hashCode(): Int {
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }

    private fun throwNoElements(): Nothing {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }
}
