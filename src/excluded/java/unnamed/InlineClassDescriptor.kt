/*
 * Describes an inline class for serialization as a base descriptor with one element, and makes
 * equality depend on structure rather than on identity.
 */
package unnamed

internal class InlineClassDescriptor(name: String, generatedSerializer: ParameterizedSerializer<*>) : BaseSerialDescriptor(name, generatedSerializer, 1) {
    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineClassDescriptor || serialName != other.serialName) return false
        // Apart from the name, both must have equal type parameter descriptors, and element by
        // element the same serial names and kinds; element descriptors are compared only by those
        // two fields.
        if (other.isInline && typeParameterDescriptors().contentEquals(other.typeParameterDescriptors())) {
            if (elementsCount != other.elementsCount) return false
            for (index in 0 until elementsCount) {
                if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
                if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int = super.hashCode() * 31
}
