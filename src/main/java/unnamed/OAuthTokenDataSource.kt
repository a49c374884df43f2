/*
 * Declares a TokenDataSource built around an OAuthTokenApi, with no members of its own.
 */
package unnamed

class OAuthTokenDataSource(private val oAuthTokenApi: OAuthTokenApi) : TokenDataSource
