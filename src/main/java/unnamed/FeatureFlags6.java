/*
 * Feature switch that is fixed on: isEnabled returns true with no condition.
 */
package unnamed;

public final class FeatureFlags6
{
    public static boolean isEnabled()
    {
        return true;
    }
}
