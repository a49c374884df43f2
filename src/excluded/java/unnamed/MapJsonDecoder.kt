/*
 * Decodes a JsonMap as alternating key and value elements, two indices per entry. A cursor
 * advanced by nextElementIndex tells elementForTag which of the two to return.
 */
package unnamed

class MapJsonDecoder(
    json: JsonCodec,
    override val value: JsonMap
) : JsonTreeDecoderBase(json, value) {
    private val keys: List<String> = value.keys.toList()
    /**
     * A map with 3 keys yields indices 0 to 5.
     */
    private val size: Int = keys.size * 2

    private var index: Int = -1

    override fun endDecoding(descriptor: SerialDescriptor) {
        // do nothing
    }

    override fun elementName(descriptor: SerialDescriptor, index: Int): String {
        // Indices 4 and 5 both resolve to keys[2].
        val key = index / 2
        return keys[key]
    }

    // Even positions decode a map key, odd positions the value stored under it
    override fun elementForTag(tag: String): JsonElement2 =
        if (index % 2 == 0) JsonPrimitiveFactory.create(tag)
        else value.getValue(tag)

    override fun nextElementIndex(descriptor: SerialDescriptor): Int =
        if (index < size - 1) ++index
        else -1
}
