/*
 * Holds one public, non-final static prefix that any code can reassign.
 */
package unnamed;

public final class CacheKeys {
    public static String keyPrefix = "cl0";
}
