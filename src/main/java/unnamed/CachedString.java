/*
 * Holds one static, mutable string shared across the whole process.
 */
package unnamed;

public final class CachedString {

    public static String cachedValue = "";
}
