package unnamed

import android.net.Uri

/**
 * Helpers for the links the app opens.
 */
object UrlUtils {

    /**
     * Adds the element's analytics tag to a link as its "source" query parameter, so the page
     * opened can tell which element led there. A null or blank tag leaves the link unchanged.
     */
    @JvmStatic
    fun addAnalyticsTag(url: String, analyticsTag: String?): String {
        if (analyticsTag.isNullOrBlank()) {
            return url
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("source", analyticsTag).build().toString()
    }
}
