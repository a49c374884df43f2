/*
 * Serves a response body from a fixed source, length and optional content type string.
 */
package unnamed

class SourceResponseBody internal constructor(
    private val _contentType: String?,
    private val _contentLength: Long,
    private val _source: BufferedSource
): ResponseBody() {
        override fun contentLength() = _contentLength

        /**
         * A null type string stays null; any other string is parsed as a media type.
         */
        override fun contentType() = _contentType?.run(MediaType.Companion::parse)

        override fun source() = _source
}
