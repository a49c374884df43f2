package unnamed;

/**
 * Holds no state; nothing here can make isEnabled return false.
 */
public final class AlwaysEnabledFlag {

    // Always returns true
    public static boolean isEnabled() {
        return true;
    }
}
