package unnamed;

/**
 * Holds no state; nothing here can make isEnabled return false.
 */
public final class DefaultEnabledFlag {
    
    // Always returns true
    public static boolean isEnabled() {
        return true;
    }
}
