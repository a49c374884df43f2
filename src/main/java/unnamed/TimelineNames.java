/*
 * Holds a fully qualified class name in a public, mutable static string.
 */
package unnamed;

public final class TimelineNames {
    public static String className = "com.ba.mobile.ui.module.home.timeline.a";
}
