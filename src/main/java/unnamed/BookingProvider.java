/*
 * Static provider returning AppModule's BroadcastHandler after passing it through
 * ProviderFactory5.checkNotNull.
 */
package unnamed;

public final class BookingProvider implements ProviderFactory5 {
   public static BroadcastHandler provideBookingRepository() {
      return ProviderFactory5.checkNotNull(AppModule.Companion.provideBroadcastHandler());
   }
}
