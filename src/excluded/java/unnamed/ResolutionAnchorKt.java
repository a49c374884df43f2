/*
 * Finds a declaration's resolution anchor through a ResolutionAnchorProvider stored as a
 * capability on the declaration.
 */
package unnamed;

public final class ResolutionAnchorKt {
   public static final Capability<ResolutionAnchorProvider> resolutionAnchorProviderKey = new Capability<>("ResolutionAnchorProvider");

   public static final Declaration findResolutionAnchor(Declaration declaration) {
      NullChecks.checkParameter(declaration, "<this>");
      // Example: a declaration that carries no provider under this key yields null, and one that
      // carries a provider yields whatever that provider returns for it.
      ResolutionAnchorProvider provider = declaration.getCapability(resolutionAnchorProviderKey);
      Declaration anchor;
      if (provider != null) {
         anchor = provider.getResolutionAnchor(declaration);
      } else {
         anchor = null;
      }

      return anchor;
   }
}
