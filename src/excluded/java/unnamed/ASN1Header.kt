/*
 * Holds an ASN.1 element's tag with its header and content lengths, whose sum is totalLength.
 */
package unnamed

data class ASN1Header(
    val tag: ASN1Tag,
    val headerLength: Int,
    val dataLength: Int
) {
    val totalLength: Int get() = headerLength + dataLength
}
