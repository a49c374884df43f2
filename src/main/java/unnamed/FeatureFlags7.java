package unnamed;

/**
 * Flag holder whose isEnabled returns true on every call.
 */
public final class FeatureFlags7 {

   public static boolean isEnabled() {
      return true;
   }
}
