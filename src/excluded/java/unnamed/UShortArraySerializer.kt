/*
 * Serializes UShort arrays by decoding each element as an inline short and appending it, read as
 * unsigned, to a builder wrapped around the collection.
 */
package unnamed

/** Primitive array builder serializer for [ShortArrayCollection]. */
internal object UShortArraySerializer :
    PrimitiveArraySerializer<
            UShort, ShortArrayCollection, ShortArrayBuilder
        >(UShort.serializer()),
    TypedSerializer<ShortArrayCollection> {

    override fun ShortArrayCollection.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)

    override fun empty() = ShortArrayCollection(0)

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ShortArrayBuilder,
        checkIndex: Boolean
    ) {
        // toUShort keeps all 16 bits, so a decoded -1 becomes 65535.
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }
}
