package unnamed

import kotlinx.serialization.DeserializationStrategy

/**
 * Decodes JSON with the given [configuration] and [serializersModule].
 */
public sealed class JsonCodec(
    public val configuration: JsonConfiguration,
    public open val serializersModule: SerializersModule
) {

    internal val decoderState: DescriptorCache = DescriptorCache()

    /**
     * Deserializes the given JSON [element] into a value of type [T] using the given [deserializer].
     */
    public fun <T> decodeFromJsonElement(deserializer: DeserializationStrategy<T>, element: JsonElement2): T {
        return readJson(this, element, deserializer)
    }

    /**
     * Deserializes the given JSON-formatted [string] into a value of type [T]
     * using the given [deserializer].
     */
    public fun <T> decodeFromString(deserializer: DeserializationStrategy<T>, string: String): T {
        val lexer = JsonStringReader(string)
        // The top-level value is decoded in OBJ mode directly from the string reader.
        val result = StreamingJsonDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
            .decodeSerializableValue(deserializer)
        // Content left after the decoded value makes decoding fail instead of being ignored.
        lexer.expectEof()
        return result
    }

    /**
     * Default instance with the default configuration.
     */
    public companion object Default : JsonCodec(JsonConfiguration(), defaultSerializersModule)
}
