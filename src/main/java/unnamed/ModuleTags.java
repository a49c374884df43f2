/*
 * Holds one public static String tag; not final, so reassignable.
 */
package unnamed;

public final class ModuleTags {

    public static String tag = "te3";
}
