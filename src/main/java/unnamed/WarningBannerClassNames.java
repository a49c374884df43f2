/*
 * Holds one mutable static string naming a fully qualified class.
 */
package unnamed;

public final class WarningBannerClassNames {

   public static String warningBannerClassName = "com.ba.mobile.ui.module.home.warningbanner.presentation.a";

}
