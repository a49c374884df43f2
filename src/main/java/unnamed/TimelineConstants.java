/*
 * Holds a fully qualified class name in a public, non-final static string.
 */
package unnamed;

public final class TimelineConstants {
    public static String timelineClassName = "com.ba.mobile.ui.module.home.timeline.a";
}
