/*
 * Builds a store link for an app. The id is taken from the subtitle's "id" query parameter, or
 * else from this app's package name. A market URI is returned when an activity can resolve it,
 * otherwise an https store URL.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

class PlayStoreLinkProvider(
        private val context: Context,
        private val appDetailsRepository : StatusAccessor
) : UriProvider {
    override fun provideUri(): Uri {
            val appIdString = try {
                // A blank id, or any exception while parsing, leads to the package-name fallback.
                Uri.parse(appDetailsRepository.subtitle).getQueryParameter("id")?.takeIf { it.isNotBlank() }
            }
            catch (e : Exception) {
                null
            }
            val packageName = appIdString ?: context.packageName
            val marketIntentUri = Uri.parse("market://details?id=$packageName")
            val marketIntentResolves = Intent(Intent.ACTION_VIEW, marketIntentUri).resolveActivity(context.packageManager) != null
            return if (marketIntentResolves) marketIntentUri else Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        }
}
