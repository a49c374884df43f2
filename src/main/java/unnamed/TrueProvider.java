/*
 * Holds one static method that returns true every time, with no inputs or state.
 */
package unnamed;

public final class TrueProvider {
   public static boolean alwaysTrue() {
      return true;
   }
}
