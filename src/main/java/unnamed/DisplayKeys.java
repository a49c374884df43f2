/*
 * Exposes one static, non-final String KEY with the value "i82".
 */
package unnamed;

public final class DisplayKeys {
    public static String KEY = "i82";
}
