/*
 * Serializes an unsigned-int array collection as a primitive array. Each element is read as an
 * inline Int through the element descriptor, converted by UIntDescriptors and appended to an
 * IntArrayBuilder; empty and toBuilder supply the starting builder.
 */
package unnamed

internal object UIntArraySerializer :
    PrimitiveArraySerializer<UIntDescriptors, UIntArrayCollection, IntArrayBuilder>(serializerOf(UIntDescriptors.element)),
    TypedSerializer<UIntArrayCollection> {

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: IntArrayBuilder, checkIndex: Boolean) {
        builder.append(
            UIntDescriptors.decodeElement(
                decoder.decodeInlineElement(descriptor, index).decodeInt()
            )
        )
    }

    override fun empty(): UIntArrayCollection =
        UIntArrayCollection(0)

    override fun UIntArrayCollection.toBuilder(): IntArrayBuilder =
        IntArrayBuilder(this)
}
