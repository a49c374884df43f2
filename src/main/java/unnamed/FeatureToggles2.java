/*
 * Reports a single toggle whose isEnabled always returns true.
 */
package unnamed;

public final class FeatureToggles2 {
    public static boolean isEnabled() {
        return true;
    }
}
