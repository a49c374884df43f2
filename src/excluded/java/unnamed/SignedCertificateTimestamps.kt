package unnamed

import java.io.ByteArrayInputStream
import java.security.cert.X509Certificate

/**
 * Parses the signed certificate timestamps contained in [extensionValue].
 *
 * The leading length field is read first; then each length-prefixed entry is
 * parsed while more than 2 bytes remain.
 *
 * @return the parsed SCT list
 */
fun parseScts(extensionValue: ByteArray): List<SctModel> {
    val scts = mutableListOf<SctModel>()

    val parsed = ByteArrayInputStream(extensionValue)

    // Skips the total list length; the loop is bounded by the bytes available instead.
    parsed.readUnsignedShort()

    // Stops once 2 or fewer bytes remain.
    while (parsed.available() > 2) {
        scts.add(SctParser.parse(ByteArrayInputStream(
            parsed.readLengthPrefixedBytes())))
    }
    return scts.toImmutableList()
}

/**
 * Returns the signed certificate timestamps.
 *
 * <p>Scts are parsed on every call to this method; save the result to avoid
 * reparsing every call.
 */
fun X509Certificate.getScts(): List<SctModel> {
    // getExtensionValue returns null when the SCT extension is absent, so this throws
    // NullPointerException.
    val encoded = getExtensionValue("1.3.6.1.4.1.11129.2.4.2")!!
    return parseScts(Asn1Octets.unwrap(encoded, 2))
}
