/*
 * Builds a ResourcesTextProvider by passing resources and apiConfig to
 * OAuthModule.Factory.createHostSelectionInterceptor, then checks the result with
 * ProviderFactory5.checkProvided.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceProviderFactory2 implements TypedSource {
   public static ResourcesTextProvider createSource(Resources resources, ApiConfig2 apiConfig) {
      return ProviderFactory5.checkProvided(OAuthModule.Factory.createHostSelectionInterceptor(resources, apiConfig));
   }
}
