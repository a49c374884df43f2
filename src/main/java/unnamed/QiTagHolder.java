/*
 * Holds a mutable public static String field named tag.
 */
package unnamed;

public final class QiTagHolder {
   public static String tag = "qi1";
}
