package unnamed

import retrofit2.Retrofit
import android.content.Context
import com.auth0.android.provider.WebAuthProvider

abstract class Auth0Module {
    companion object {
        @JvmStatic
        fun createCredentialsManager(context: Context, auth0: Repository, storage: Storage) : CredentialsManager {
            return CredentialsManager(context, auth0, storage)
        }

        @JvmStatic
        fun createWebAuthProvider(auth0: Repository): WebAuthProvider.a {
            return WebAuthProvider.e(auth0).f("https")
        }

        @JvmStatic
        fun createAuth0(context: Context, environmentManager: ApiConfig) : Repository {
            val auth0Domain: String
            val auth0ClientId: String

            if (environmentManager.isDebugEnabled()) {
                auth0Domain = context.getString(R.string.com_auth0_domain_prod)
                auth0ClientId = context.getString(R.string.com_auth0_client_id_prod)
            } else {
                auth0Domain = context.getString(R.string.com_auth0_domain_stg)
                auth0ClientId = context.getString(R.string.com_auth0_client_id_stg)
            }
            return Repository.create(
                auth0ClientId,
                auth0Domain
            )
        }

        fun createAuthApi(retrofit: Retrofit): TokenExchangeApi {
            return retrofit.create(TokenExchangeApi::class.java)
        }

        @JvmStatic
        fun createStorage(context: Context) : Storage {
            return Storage(context)
        }
    }
}
