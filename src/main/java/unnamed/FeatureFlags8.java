/*
 * A constant flag: isEnabled always returns true without checking any setting.
 */
package unnamed;

public final class FeatureFlags8 {
    public static boolean isEnabled() {

        return true;
    }
}
