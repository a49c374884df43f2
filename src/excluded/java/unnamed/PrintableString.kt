/*
 * Holds an element's tag and encoded bytes, and decodes them to text with the mh0.g charset for
 * toString.
 */
package unnamed

/**
 * PRINTABLE STRING element whose text is decoded lazily from its encoded bytes.
 */
class PrintableString private constructor(
    override val tag: Tag,
    override val encoded: ByteBuffer,
    private val logger: Logger
) : EncodedElement() {

    /**
     * The text is decoded from the whole buffer, starting at offset zero, on first access only;
     * every later toString call reuses it.
     */
    val decodedText: String by lazy {
        String(
            bytes = encoded.toByteArray(0, encoded.size),
            charset = mh0.g
        )
    }

    override fun toString(): String = "PRINTABLE STRING $decodedText"

    companion object {
        fun create(
            tag: Tag,
            encoded: ByteBuffer,
            logger: Logger
        ): PrintableString =
            PrintableString(tag, encoded, logger)
    }
}
