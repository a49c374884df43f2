/*
 * Turns an OAuth token fetch into a Completable. Each subscription calls fetchToken with a new
 * callback, and the result goes through the configurer. The callback completes on success. On
 * failure it emits an IOException when the message equals the localised connection-error string,
 * and otherwise a ReasonedException with reason REASON_OAUTH_ERROR.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableEmitter

import android.content.Context
import com.ba.mobile.common.oauth.model.OAuthResponse
import java.io.IOException

class OAuthConfigurationCompletable(
    private val observableConfigurer: ObservableConfigurer,
    private val oAuthService: OAuthTokenProvider,
    private val context: Context
) : ContentProvider2 {

    override fun getContent(): Completable {
        return observableConfigurer.configureCompletable(
            Completable.create { emitter ->
                subscribeEmitter(emitter)
            }
        )
    }

    private fun subscribeEmitter(emitter: CompletableEmitter) {
        oAuthService.fetchToken(createOAuthCallback(emitter))
    }

    fun createOAuthCallback(emitter: CompletableEmitter) = object : TypedWrapper<OAuthResponse> {

        // The response is ignored, so any success completes, even a null one.
        override fun onSuccess(result: OAuthResponse?) {
            emitter.onComplete()
        }

        override fun onFailure(t: String?, e: String?) {

            val ex: ReasonedException

            when (e) {
                // With no message, the exception's last argument is an empty string.
                null -> {
                    ex = ReasonedException(
                        "REASON_OAUTH_ERROR",
                        t,
                        ""
                    )
                }
                // This compares the message by string equality with the resource text, so only an
                // exact match takes the connection path.
                context.getString(StringRes4.err_connection) -> {

                    if (!emitter.isDisposed) {
                        emitConnectionError(emitter, e)
                    }

                    // Returns early so the shared error emission below does not run as well.
                    return
                }
                else -> {
                    ex = ReasonedException(
                        "REASON_OAUTH_ERROR",
                        t,
                        e
                    )
                }
            }

            // Nothing is emitted once the subscriber has disposed.
            if (!emitter.isDisposed) {
                emitter.onError(ex)
            }
        }
    }

    /**
     * Reports the connection failure as an IOException whose message is the given text.
     */
    fun emitConnectionError(emitter: CompletableEmitter, e: String?) {
        try {
            emitter.onError(IOException(e))
        } catch (e: IOException) {
            AppLogger.error(
                "Unable to get connection. Error : %s",
                e.message
            )
        }
    }
}
