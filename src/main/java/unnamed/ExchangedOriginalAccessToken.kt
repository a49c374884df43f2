package unnamed

/**
 * The tokens provided by exchanging an original access token
 */
public data class ExchangedOriginalAccessToken(
  public val accessToken: String,
  public val refreshToken: String,
  public val scope: String,
  public val refreshExpiresInSeconds: Long,
  public val tokenType: String,
  public val expiresInSeconds: Long,
)
