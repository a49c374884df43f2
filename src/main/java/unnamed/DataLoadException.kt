package unnamed

/** Auth0's ID-token validation failure under the name that the token checks use. */
typealias DataLoadException = com.auth0.android.provider.TokenValidationException
