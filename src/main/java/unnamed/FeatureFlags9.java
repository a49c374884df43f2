/*
 * Exposes one check, alwaysEnabled, which returns true unconditionally.
 */
package unnamed;

public final class FeatureFlags9 {
  public static boolean alwaysEnabled() {
    return true;
  }
}
