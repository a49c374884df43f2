/*
 * Serializes a ULongArray by decoding each element as an inline Long, converting it to ULong and
 * appending it to a builder; an empty array has length zero.
 */
package unnamed

@OptIn(ExperimentalUnsignedTypes::class)
internal object ULongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULong.serializer()), KSerializer<ULongArray> {
    override fun empty(): ULongArray = ULongArray(0)

    override fun CompositeDecoder.readElement(
        index: Int,
        builder: ULongArrayBuilder,
        checkIndex: Boolean,
    ) {
        builder.append(decodeInlineElement(descriptor, index).decodeLong().toULong())
    }

    override fun ULongArray.toBuilder(): ULongArrayBuilder = ULongArrayBuilder(this)
}
