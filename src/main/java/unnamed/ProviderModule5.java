/*
 * Creates a VoucherService from an itinerary and a configurer through VoucherModule, passed
 * through OptionalWrapper.checkNotNull.
 */
package unnamed;

public final class ProviderModule5 implements TypedSource {
  public static VoucherService provide(Itinerary2 itinerary,
      ObservableConfigurer configurer) {
    return OptionalWrapper.checkNotNull(VoucherModule.INSTANCE.createVoucherService(itinerary, configurer));
  }
}
