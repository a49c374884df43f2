/*
 * Reads the next element from the decoder's element view and returns it unchanged if it is a
 * TextBody.
 */
package unnamed

object JsonLiteralSerializer : a43<TextBody> {
    override val descriptor: g86 =
        SerialDescriptors.create("kotlinx.serialization.json.JsonLiteral", p35.i.a)

    override fun deserialize(decoder: c71): TextBody {
        val input = decoder.toElementDecoder()
        val element = input.decodeElement()

        // Any other element kind fails decoding with an error naming its actual class and its
        // text.
        if (element !is TextBody) {
            throw decodingException(
                -1,
                "Unexpected JSON element, expected JsonLiteral, had ${element::class}",
                element.toString()
            )
        }
        return element
    }


}
