/*
 * Holds one public static string tag that is not final, so any code can reassign it.
 */
package unnamed;

public final class ViewTags {
  public static String tag = "f64";
}
