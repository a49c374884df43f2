/*
 * A gate whose check is hard-wired to report enabled on every call.
 */
package unnamed;

public final class FeatureGate
{

    public static boolean isEnabled()
    {
      return true;
    }

}
