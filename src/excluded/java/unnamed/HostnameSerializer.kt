/*
 * Decodes a Hostname from a string value; it only reads, since it implements just the
 * deserialization half of kotlinx.serialization.
 */
package unnamed

import com.appmattus.certificatetransparency.internal.loglist.model.v3.Hostname
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

internal class HostnameSerializer : DeserializationStrategy<Hostname> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Hostname", PrimitiveKind.STRING)

    /**
     * The decoded text is passed to Hostname as-is, with no checks here.
     */
    override fun deserialize(decoder: Decoder) = Hostname(decoder.decodeString())
}
