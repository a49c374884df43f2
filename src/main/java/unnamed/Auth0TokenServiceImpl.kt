/*
 * Exchanges an ID token for an access token through the token API and converts the response to its
 * domain model. On an HTTP failure, toAuthError turns an extracted error into a
 * ServiceErrorException whose message is that error's codeAlias and whose cause is the
 * HttpException.
 */
package unnamed

import unnamed.ServiceErrorException
import unnamed.ExchangedOriginalAccessToken
import unnamed.IdTokenService
import com.ba.mobile.common.auth0.networking.request.IdTokenRequest
import com.ba.mobile.common.errorhandling.Error
import retrofit2.HttpException
import unnamed.extractErrors

public class Auth0TokenServiceImpl(
  private val auth0TokenApi: TokenExchangeApi,
) : IdTokenService {
  override suspend fun exchangeIdToken(idToken: String): ExchangedOriginalAccessToken {
    try {
      return auth0TokenApi.exchangeToken(IdTokenRequest(idToken))!!.toDomainModel()
    } catch (exception: HttpException) {
      // The first error carrying a codeAlias is thrown as ServiceErrorException. If none has
      // one, the original HttpException is rethrown.
      exception.extractErrors().forEach {
        it.toAuthError(exception)?.let { error ->
          throw error
        }
      }
      throw exception
    }
  }

  /**
   * Returns null when codeAlias is null, which lets the caller's loop move on to the next error.
   */
  private fun Error.toAuthError(cause: HttpException): ServiceErrorException? {
    return codeAlias?.let { code ->
      ServiceErrorException(
        message = code,
        error = this,
        cause = cause,
      )
    }
  }
}
