/*
 * Holds a single public static string that is not final, so it can be reassigned.
 */
package unnamed;

public final class ConfigKeys2 {
    public static String configKey = "ef5";
}
