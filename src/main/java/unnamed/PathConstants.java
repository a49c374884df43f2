/*
 * Holds one non-final static string prefix that any code may read or reassign.
 */
package unnamed;

public final class PathConstants {
  public static String prefix = "p22";
}
