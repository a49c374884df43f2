/*
 * Serializes LongArray values by appending each decoded long element to a LongArrayBuilder.
 */
package unnamed

internal object LongArraySerializer : PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(Long.serializer()), KSerializer<LongArray> {
    override fun LongArray.toBuilder(): LongArrayBuilder = LongArrayBuilder(this)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: LongArrayBuilder,
        checkIndex: Boolean
    ) {
        // checkIndex is not consulted, and the element read at index is always appended at the end
        // of the builder.
        builder.append(decoder.decodeLongElement(descriptor, index))
    }

    override fun emptyArray(): LongArray = LongArray(0)
}
