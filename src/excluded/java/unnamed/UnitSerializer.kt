/*
 * Deserializes Unit by handing both the descriptor and the decoding to an object serializer that
 * yields the Unit singleton.
 */
package unnamed

public object UnitSerializer : DeserializationStrategy<Unit> {
    private val objectSerializer = ObjectSerializer<Unit>("kotlin.Unit", Unit)

    override val descriptor: SerialDescriptor get() = objectSerializer.descriptor

    override fun deserialize(decoder: Decoder) {
        objectSerializer.deserialize(decoder)
    }
}
