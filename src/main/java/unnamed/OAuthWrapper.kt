/*
 * Runs a suspending block only after making sure the OAuth token is valid, fetching a new one
 * first when it is not.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class OAuthWrapper(
    private val oAuthService: OAuthTokenProvider,
    private val oAuthResponseHandler: ContentProvider2
) : SuspendBlockRunner {
    override suspend fun <T> runBlock(block: suspend () -> T): T {
        if (!oAuthService.isTokenValid()) {
            try {
                val completable = oAuthResponseHandler.getContent()
                // blockingAwait blocks its thread, so it runs on the IO dispatcher.
                withContext(Dispatchers.IO) { completable.blockingAwait() }
            } catch (e: Exception) {
                // Logs and rethrows the cause when one exists, so callers see the underlying error
                // rather than its wrapper.
                Timber.e(e.cause ?: e, "Error fetching OAuth token")
                throw e.cause ?: e
            }
        }
        return block()
    }
}
