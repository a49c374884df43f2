/*
 * Holds a mutable static string prefix, set to "dj" when the class loads.
 */
package unnamed;

public final class TagHolder {
   public static String prefix;

   static {
      prefix = "dj";
   }
}
