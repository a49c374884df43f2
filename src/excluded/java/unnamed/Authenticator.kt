package unnamed

import java.io.IOException

/**
 * Supplies credentials for a request whose response carries an authentication challenge.
 */
interface Authenticator {
  /**
   * Returns a request that includes a credential to satisfy an authentication
   * challenge in `response`. Returns null if the challenge cannot be handled.
   */
  @Throws(IOException::class)
  public fun authenticate(
    route: Route2?,
    response: HttpResponse,
  ): HttpRequest?

  companion object {
    /**
     * An authenticator that knows no credentials and makes no attempt to
     * authenticate.
     */
    @JvmField
    val NONE: Authenticator = NoAuthenticator()

    // A single shared instance exposed as a static field, alongside NONE.
    @JvmField
    val c: Authenticator = DefaultAuthenticator()

    /** An authenticator that knows no credentials and makes no attempt to authenticate. */
    class NoAuthenticator : Authenticator {
      // Always null, whatever the route or response, so no challenge is ever answered.
      override fun authenticate(route: Route2?, response: HttpResponse): HttpRequest? = null
    }
  }
}
