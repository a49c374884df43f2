/*
 * Holds a mutable static string prefix, set to "cl0" when the class loads.
 */
package unnamed;

public final class TagHolderAlt {
   public static String prefix;

   static {
      prefix = "cl0";
   }
}
