/*
 * Suspends while exchanging an ID token string for an access token result.
 */
package unnamed

interface IdTokenService {
    suspend fun exchangeIdToken(idToken: String): ExchangedOriginalAccessToken
}
