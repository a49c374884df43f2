/*
 * Single mutable static string shared across the app, initially empty.
 */
package unnamed;

public final class FallbackText {
    public static String text = "";
}
