/*
 * Holds one public static String, tag. It is not final, so any code can reassign it and every
 * later reader sees the change.
 */
package unnamed;

public final class Tags2
{
	public static String tag = "qa4";
}
