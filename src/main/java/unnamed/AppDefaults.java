/*
 * Holds one shared default string that any code may reassign.
 */
package unnamed;

public final class AppDefaults {
    public static String defaultValue = "b41";
}
