/*
 * Static provider that gets a DisruptionBannerMapper from the DisruptionBannerModule singleton and
 * passes it through OptionalWrapper.checkNotNull.
 */
package unnamed;

public final class DisruptionBannerMapperFactory implements TypedSource {
   public static DisruptionBannerMapper provide(RemoteConfigSource source) {
      return OptionalWrapper.checkNotNull(DisruptionBannerModule.INSTANCE.provideDisruptionBannerMapper(source));
   }
}
