package unnamed

import okhttp3.HttpUrl

/** Reads one query parameter of a URL; null when the URL has none under that key. */
fun interface ParamReader {
    fun read(url: HttpUrl, key: String): String?
}
