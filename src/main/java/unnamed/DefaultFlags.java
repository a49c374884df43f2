/*
 * Reports support as available: isSupported returns true unconditionally.
 */
package unnamed;

public final class DefaultFlags {

    public static boolean isSupported() {
        return true;
    }
}
