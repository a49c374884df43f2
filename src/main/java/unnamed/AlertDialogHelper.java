/*
 * Adds two static aliases over DialogUtils: showDialog goes to showDialogWithListener and
 * showConfirmation to showTwoButtonDialog, each passing every argument on unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Dialog helpers under the names the booking screens call.
 */
public class AlertDialogHelper extends DialogUtils {

    public static void showDialog(final Context context, final String title, final String message,
                                  final View.OnClickListener listener) {
        showDialogWithListener(context, title, message, listener);
    }

    public static void showConfirmation(final Context context, final String title, final String message,
                                        final String noText, final String yesText,
                                        final View.OnClickListener noListener, final View.OnClickListener yesListener) {
        // The "no" text and listener come before the "yes" ones, in the same order as
        // showTwoButtonDialog's parameters.
        showTwoButtonDialog(context, title, message, noText, yesText, noListener, yesListener);
    }
}
