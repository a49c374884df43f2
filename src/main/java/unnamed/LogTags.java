/*
 * Holds one public static tag string that any code can read or reassign.
 */
package unnamed;

public final class LogTags {
    public static String tag = "h56";
}
