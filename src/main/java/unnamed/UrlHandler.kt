package unnamed

/**
 * Checks whether a URL is supported and handles it in a suspending call.
 */
interface UrlHandler {
    fun canHandleUrl(url: String): Boolean
    suspend fun handleUrl()
}
