/*
 * Inline-wraps a raw string and labels it in toString output.
 */
package unnamed

@JvmInline
value class DocumentMappedString(val rawValue: String) {

    override fun toString() = "DocumentMappedString(rawValue=$rawValue)"
}

fun String.toDocumentMappedString() = DocumentMappedString(this)
