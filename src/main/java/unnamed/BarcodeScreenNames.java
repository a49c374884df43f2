/*
 * Holds one public static string that is not final, so any code can reassign it.
 */
package unnamed;

public final class BarcodeScreenNames {
    public static String screenName = "com.ba.mobile.activity.barcode.presentation.a";
}
