/*
 * Holds the storage key string in a mutable static field.
 */
package unnamed;

public final class PrefsKeys {
    public static String storageKey = "nb0";
}
