/*
 * Static provider that builds an OAuthInterceptor from the given token store through
 * OAuthModule.Factory, then passes it through checkNotNull.
 */
package unnamed;

public final class BookingServiceProvider implements TypedSource {
   public static OAuthInterceptor provideBookingService(OAuthTokenStore tokenStore) {
      return ProviderFactory5.checkNotNull(OAuthModule.Factory.createOAuthRepository(tokenStore));
   }
}
