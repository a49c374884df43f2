/*
 * Exposes one static, non-final String KEY with the value "h56".
 */
package unnamed;

public final class ConfigKeys3  {
    public static String KEY = "h56";
}
