/*
 * Holds a constructed ASN.1 element's content bytes and parses them into child elements the first
 * time elements is read. Each child is found by reading its header from the unparsed bytes, and
 * the slice is cut to that header's total length before Asn1Parser.readElement decodes it.
 * Equality and hashing cover tag, bytes and logger, and toString lists the children indented under
 * a SEQUENCE or SET label.
 */
package unnamed

class AsnConstructed(
    override val tag: Tag,
    override val encoded: ByteString,
    val logger: Logger
) : EncodedElement() {

    // Children are parsed one after another, each spanning its header's total length.
    val elements: List<EncodedElement> by lazy {
        val list = ArrayList<EncodedElement>()
        var offset = 0
        while (offset < encoded.size) {
            // subBuffer runs from offset to the end, so each header is read from the next unparsed
            // byte; for 10 content bytes whose first child totals 4, the second pass starts at
            // offset 4.
            val subBuffer = encoded.range(offset, encoded.size)
            val header = Asn1Parser.readHeader(subBuffer, logger)
            val element = Asn1Parser.readElement(
                subBuffer.range(0, header.totalLength),
                logger
            )
            list.add(element)
            offset += header.totalLength
        }
        list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is AsnConstructed) return false
        return tag == other.tag &&
                encoded == other.encoded &&
                logger == other.logger
    }

    override fun hashCode(): Int {
        return ((tag.hashCode() * 31) + encoded.hashCode()) * 31 + logger.hashCode()
    }

    override fun toString(): String {
        // When tag.hasBit(16) is true the label is SEQUENCE, otherwise SET.
        val typeStr = if (tag.hasBit(16)) "SEQUENCE" else "SET"
        val elemStr = elements.joinToString("\n", prefix = "\n", transform = { it.toString() }).prependIndent("  ")
        return "$typeStr (${elements.size} elem)$elemStr"
    }

    companion object Factory {

        fun fromEncoded(tag: Tag, encoded: ByteString, logger: Logger): AsnConstructed {
            return AsnConstructed(tag, encoded, logger)
        }

        fun fromElements(tag: Tag, values: List<EncodedElement>, logger: Logger): AsnConstructed {
            // The content bytes are built by wrapList from each child's encodedBytes in list
            // order.
            val encoded = values.map(EncodedElement::encodedBytes).wrapList()
            return AsnConstructed(tag, encoded, logger)
        }
    }
}
