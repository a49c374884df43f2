package unnamed

import android.content.Context
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.enums.UrlEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Helper object for Auth0 operations
 */
object Auth0Helper {
    
    /**
     * Entry point that supplies the auth service from the application component
     */
    interface AuthServiceProvider {
        /**
         * Returns the auth service instance
         * 
         * @return CredentialsManager instance
         */
        fun getService(): CredentialsManager
    }
    
    /**
     * Lazy-loaded auth service instance
     */
    val authService: CredentialsManager by lazy {
        // Resolved on first use through the application context, so the first access must come
        // after the application instance exists.
        ComponentFactory3.create(
            BritishAirwaysApplication.getCurrentInstance().applicationContext, AuthServiceProvider::class.java
        ).getService()
    }
    
    /**
     * Clears cached credentials, then logs out of the Auth0 session
     * 
     * @param context Android context for Auth0 logout
     * @param callback Called when logout completes (success or failure) and credentials are cleared
     */
    fun logoutWithAuth0(context: Context, callback: () -> Unit) {
        // This scope is never cancelled, so logout keeps running even if the calling screen goes
        // away.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Credentials are cleared before the server logout, so they are gone locally even
                // if that logout fails.
                authService.clearCredentials()

                val redirectUrl = UrlEnum.AUTH0_REDIRECT_URL_LOGOUT.getUrl()

                // Logout from Auth0 server session with federated=false
                val logoutResult = authService.logout(
                    context = context,
                    federated = false,
                    logoutUrl = redirectUrl
                )

                // A failed server logout is only logged and does not stop the callback.
                logoutResult.fold(
                    onSuccess = {
                        AppLogger.logger.info("Auth0 logout successful")
                    },
                    onFailure = { error ->
                        AppLogger.logger.error(error, "Auth0 logout failed, but continuing with local cleanup")
                    }
                )
                
            } catch (e: Exception) {
                // Unexpected error - log but continue
                AppLogger.logger.error(e, "Error during Auth0 logout")
            } finally {
                // Execute callback on Main dispatcher
                withContext(Dispatchers.Main) {
                    // Runs exactly once, whether clearing and logout succeeded, failed or threw.
                    callback()
                }
            }
        }
    }
}
