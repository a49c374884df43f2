/*
 * Wraps one JsonElement so that it is read as a lone primitive under the "primitive" tag that init
 * pushes.
 */
package unnamed

internal class JsonPrimitiveInput(
    json: JsonCodec,
    override val value: JsonElement
) : AbstractJsonEncoder(json, value, null) {
    init {
        pushTag("primitive")
    }

    override fun currentElement(tag: String): JsonElement {
        // Compares by identity (===), which matches the same literal that init pushed.
        require(tag === "primitive") { "This input can only handle primitives with 'primitive' tag" }
        return value
    }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int = 0
}
