/*
 * Reports a feature as enabled; isEnabled returns true unconditionally.
 */
package unnamed;

public final class FeatureFlags3 {
   public static boolean isEnabled() {
      return true;
   }
}
