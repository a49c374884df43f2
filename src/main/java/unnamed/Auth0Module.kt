/*
 * Provides static factories for the Auth0 login setup. createAuth0 builds the client from string
 * resources chosen by the environment flag. That client feeds createCredentialsManager, which
 * wraps it in an AuthenticationAPIClient, and createWebAuthProvider, which starts a login builder
 * using the https scheme. createStorage supplies the SharedPreferences-backed storage the
 * credentials manager needs, and createAuthApi builds the token exchange interface from a given
 * Retrofit.
 */
package unnamed

import retrofit2.Retrofit
import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.authentication.storage.Storage
import com.auth0.android.provider.WebAuthProvider

abstract class Auth0Module {
    companion object {
        @JvmStatic
        fun createCredentialsManager(context: Context, auth0: Auth0, storage: Storage) : SecureCredentialsManager {
            return SecureCredentialsManager(context, AuthenticationAPIClient(auth0), storage)
        }

        @JvmStatic
        fun createWebAuthProvider(auth0: Auth0): WebAuthProvider.Builder {
            return WebAuthProvider.login(auth0).withScheme("https")
        }

        @JvmStatic
        fun createAuth0(context: Context, environmentManager: ApiConfig2) : Auth0 {
            // Domain and client id are picked together in one branch, so they always come from the
            // same resource pair. Note that Auth0 takes the client id first.
            val auth0Domain: String
            val auth0ClientId: String

            if (environmentManager.isDebugEnabled()) {
                auth0Domain = context.getString(R.string.com_auth0_domain_prod)
                auth0ClientId = context.getString(R.string.com_auth0_client_id_prod)
            } else {
                auth0Domain = context.getString(R.string.com_auth0_domain_stg)
                auth0ClientId = context.getString(R.string.com_auth0_client_id_stg)
            }
            return Auth0(
                auth0ClientId,
                auth0Domain
            )
        }

        fun createAuthApi(retrofit: Retrofit): TokenExchangeApi {
            return retrofit.create(TokenExchangeApi::class.java)
        }

        @JvmStatic
        fun createStorage(context: Context) : Storage {
            return SharedPreferencesStorage(context)
        }
    }
}
