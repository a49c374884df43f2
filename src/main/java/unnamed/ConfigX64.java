/*
 * Public static, non-final string starting as "x64"; any caller may reassign it.
 */
package unnamed;

public final class ConfigX64 {
    public static String value = "x64";
}
