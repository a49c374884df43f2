package unnamed

import java.nio.charset.Charset

/**
 * The charset that alert texts are URL-decoded with.
 */
object TextCharsets {
    val decodeCharset: Charset = Charsets.UTF_8
}
