/*
 * Exposes one static string tag that any code can reassign.
 */
package unnamed;

public final class FragmentTags2 {
    public static String tag = "t40";
}
