package unnamed

/** The OAuth token service as NetworkModule5 hands it on (OAuthTokenDataSource over the OAuth Retrofit). */
interface TokenDataSource

typealias OAuthTokenRepository = TokenDataSource

/** The OAuth token service's Retrofit interface: the grant calls of OAuthApi. */
typealias OAuthTokenApi = OAuthApi
