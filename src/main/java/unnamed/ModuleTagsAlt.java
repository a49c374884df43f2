/*
 * Holds one public static String tag; not final, so reassignable.
 */
package unnamed;

public final class ModuleTagsAlt {

    public static String tag = "vf5";
}
