/*
 * Holds one static, non-final tag string, so any code can reassign it.
 */
package unnamed;

public final class Tags3 {
    public static String TAG = "r6";
}
