/*
 * Public static, non-final string starting as "x10"; callers may reassign it.
 */
package unnamed;

public final class VersionTagX10 {
    public static String version = "x10";
}
