/*
 * Maps the many call names used by screens onto a handful of shared dialog routines inherited from
 * DialogUtils and MessageDialogHelper, so each method only forwards or reorders its arguments.
 * Overloads are told apart by parameter order as well as count: those taking (String, Context) all
 * go to the logged-out dialog, while those starting with Context show the given title and message.
 * The confirm, default error and service unavailable methods build their text from string
 * resources and do nothing when context is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Dialog helpers under the names the account, booking and check-in screens call. Where a call
 * passes a title or code and the context only, the error came without a message: the logged-out
 * dialog is shown with that title.
 */
public class DialogHelper extends DialogUtils {

    /**
     * Without isCancelable, the choice of cancelability is left to showDialogWithListener; the
     * overload below passes it through explicitly.
     */
    public static void showActionAlert(final Context context, final String title, final String message,
                                       final View.OnClickListener listener) {
        showDialogWithListener(context, title, message, listener);
    }

    public static void showActionAlert(final Context context, final String title, final String message,
                                       final View.OnClickListener listener, final boolean isCancelable) {
        showCancelableDialogWithListener(context, title, message, listener, isCancelable);
    }

    public static void showActionAlertDialog(final Context context, final String title, final String message,
                                             final View.OnClickListener listener, final boolean isCancelable) {
        showCancelableDialogWithListener(context, title, message, listener, isCancelable);
    }

    public static void showActionDialog(final Context context, final String title, final String message,
                                        final View.OnClickListener listener) {
        showDialogWithListener(context, title, message, listener);
    }

    public static void showActionDialog(final Context context, final String title, final String message,
                                        final View.OnClickListener listener, final boolean isCancelable) {
        showCancelableDialogWithListener(context, title, message, listener, isCancelable);
    }

    public static void showAlert(final Context context, final String title, final String message,
                                 final boolean isCancelable) {
        showCancelableDialog(context, title, message, isCancelable);
    }

    public static void showAlertDialog(final Context context, final String title, final String message,
                                       final boolean isCancelable) {
        showCancelableDialog(context, title, message, isCancelable);
    }

    /**
     * Shares its name with the inherited three-argument showDialog; the boolean argument selects
     * this overload, which lets the caller set cancelability.
     */
    public static void showDialog(final Context context, final String title, final String message,
                                  final boolean isCancelable) {
        showCancelableDialog(context, title, message, isCancelable);
    }

    public static void showButtonDialog(final Context context, final String title, final String message,
                                        final String buttonText, final boolean isCancelable,
                                        final View.OnClickListener listener) {
        showDialogWithButton(context, title, message, buttonText, isCancelable, listener);
    }

    /**
     * Identical to showButtonDialog; both pass their arguments straight through in the same order.
     */
    public static void showCustomActionAlert(final Context context, final String title, final String message,
                                             final String buttonText, final boolean isCancelable,
                                             final View.OnClickListener listener) {
        showDialogWithButton(context, title, message, buttonText, isCancelable, listener);
    }

    /**
     * Asks to confirm with Cancel and OK. Only OK calls the listener.
     */
    public static void showConfirmDialog(final Context context, final String title, final String message,
                                         final View.OnClickListener listener) {
        // context.getString would throw on a null context, so nothing is shown then; Cancel gets a
        // null listener and only closes the dialog, through bindButton in showTwoButtonDialog.
        if (context != null) {
            showTwoButtonDialog(context, title, message, context.getString(android.R.string.cancel),
                    context.getString(android.R.string.ok), null, listener);
        }
    }

    public static void showDefaultError(final Context context, final boolean isCancelable) {
        if (context != null) {
            // Null title: only the generic error text is shown.
            showCancelableDialog(context, null, context.getString(CoreStringResourceIds.err_generic_error), isCancelable);
        }
    }

    public static void showServiceUnavailable(final Context context, final boolean isCancelable) {
        if (context != null) {
            // Like showDefaultError, but with the server error text from StringIds.
            showCancelableDialog(context, null, context.getString(StringIds.err_generic_server_error), isCancelable);
        }
    }

    public static void showOfflineDialog(final Context context, final boolean isCancelable) {
        // The null-context check happens inside showNoConnectionDialog.
        showNoConnectionDialog(context, isCancelable);
    }

    public static void showServiceError(final Context context, final String title, final String message) {
        showDialog(context, title, message);
    }

    /**
     * errorCode becomes the dialog title and message the body, e.g. (ctx, "Try again", "E42")
     * shows E42 above Try again.
     */
    public static void showErrorWithCode(final Context context, final String message, final String errorCode) {
        showDialog(context, errorCode, message);
    }

    public static void showErrorWithRetry(final Context context, final String title, final String message,
                                          final View.OnClickListener retryListener) {
        // The retry listener is attached like any other click listener; nothing here repeats the
        // failed call.
        showDialogWithListener(context, title, message, retryListener);
    }

    /**
     * The argument order (title first, then context) separates this from showDialog(Context,
     * String, String); despite the name, it shows the logged-out dialog.
     */
    public static void showDialog(final String title, final Context context) {
        showSessionExpiredDialog(title, context);
    }

    public static void showError(final String title, final Context context) {
        showSessionExpiredDialog(title, context);
    }

    public static void showErrorDialog(final String title, final Context context) {
        showSessionExpiredDialog(title, context);
    }

    /**
     * The error code is used as the title of the logged-out dialog.
     */
    public static void showErrorForCode(final String errorCode, final Context context) {
        showSessionExpiredDialog(errorCode, context);
    }

    public static void showErrorMessage(final String title, final Context context) {
        showSessionExpiredDialog(title, context);
    }

    public static void showTitleOnlyDialog(final String title, final Context context) {
        showSessionExpiredDialog(title, context);
    }
}
