package unnamed

import java.io.IOException

/**
 * A utility to fetch the content of URLs.
 *
 */
interface UrlFetcher {
    @Throws(IOException::class)
    fun fetch(url: String, options: FetchOptions): FetchResult
}
