/*
 * Holds one public static prefix string that is not final, so any caller can change it.
 */
package unnamed;

public final class CommonStrings {
    public static String prefix = "xp";
}
