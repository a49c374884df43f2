/*
 * A global mutable string in a static field; it starts empty and any caller can overwrite it.
 */
package unnamed;

public final class SharedStringHolder {
    public static String sharedText = "";
}
