/*
 * Holds a mutable public static String field named tag.
 */
package unnamed;

public final class PiTagHolder {
   public static String tag = "pi0";
}
