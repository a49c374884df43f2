package unnamed

/** An element whose tag is not recognised; it keeps the tag and the raw encoded content. */
@Suppress("unused")
data class UnspecifiedElement(
    private val tag: ElementTag,
    private val encoded: EncodedBytes,
    private val logger: ElementLogger,
) : EncodedElement() {

    override fun elementTag(): ElementTag {
        return tag
    }

    override fun encodedContent(): EncodedBytes {
        return encoded
    }

    override fun toString(): String {
        // Shows the tag name, then the encoded content as hex after a 0x prefix.
        return "UNSPECIFIED(${elementTag().tagName()}) 0x${encodedContent().toHex()}"
    }

    companion object {
        fun create(
            tag: ElementTag,
            encoded: EncodedBytes,
            logger: ElementLogger,
        ): UnspecifiedElement {
            // Adds nothing to the constructor. As a data class, equality also compares logger.
            return UnspecifiedElement(tag, encoded, logger)
        }
    }
}
