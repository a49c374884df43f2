/*
 * Holds a mutable public static String field named tag.
 */
package unnamed;

public final class JkTagHolder {
   public static String tag = "jk0";
}
