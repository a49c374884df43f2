/*
 * Feature check whose isEnabled unconditionally returns true.
 */
package unnamed;

public final class AlwaysEnabled {
   public static boolean isEnabled() {
      return true;
   }
}
