/*
 * Holds one public static string that any code can read or reassign.
 */
package unnamed;

public final class TextHolder {
	public static String text = "";
}
