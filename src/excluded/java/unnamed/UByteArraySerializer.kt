/*
 * Serializes UByteArray through the primitive-array serializer base: each element is decoded as an
 * inline byte, turned into a UByte and appended to a ByteArrayWriter builder.
 */
package unnamed

internal object UByteArraySerializer : PrimitiveArraySerializer<UByte, UByteArray, ByteArrayWriter>(UByte.serializer()), TypedSerializer<UByteArray> {
    override fun empty(): UByteArray = UByteArray(0)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ByteArrayWriter,
        checkIndex: Boolean
    ) {
        builder.writeByte(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
    }

    override fun UByteArray.toBuilder(): ByteArrayWriter = ByteArrayWriter(this)
}
