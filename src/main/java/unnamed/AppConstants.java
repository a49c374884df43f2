/*
 * Holds one mutable static tag string, assigned when the class first loads.
 */
package unnamed;

public final class AppConstants {
    public static String tag;

    static {
        tag = "ss5";
    }
}
