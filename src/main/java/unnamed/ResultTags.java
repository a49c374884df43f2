/*
 * Exposes one static string tag that any code can reassign.
 */
package unnamed;

public final class ResultTags
{
     public static String tag = "r6";
}
