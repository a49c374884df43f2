/*
 * Holds one fully qualified class name in a reassignable static string.
 */
package unnamed;

public final class WarningBannerNames {
    public static String warningBannerClassName = "com.ba.mobile.ui.module.home.warningbanner.presentation.a";
}
