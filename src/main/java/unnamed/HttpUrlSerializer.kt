/*
 * Reads an HttpUrl from a serialized string. It supports decoding only, and its descriptor
 * declares the value as a primitive string named HttpUrl.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class HttpUrlSerializer : DeserializationStrategy<HttpUrl> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("HttpUrl", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): HttpUrl {
        // toHttpUrl throws IllegalArgumentException for strings that are not valid http or https
        // URLs, so malformed input fails the whole decode.
        return decoder.decodeString().toHttpUrl()
    }
}
