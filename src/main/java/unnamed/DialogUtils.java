/*
 * Widens MessageDialogHelper's one-button dialogs with extra names and argument orders that
 * forward unchanged, and adds two dialogs built here on AppCompat AlertDialog. showListDialog
 * wraps a ListAdapter in a ListView inside a dialog. showTwoButtonDialog creates and shows its
 * dialog, then rewires the buttons through bindButton so each click dismisses before calling back.
 * Both return silently for a null context or a finishing activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ba.mobile.connect.json.OutageMessage;

/**
 * Shared dialog helpers. The one-button dialogs come from MessageDialogHelper; this class adds the
 * call shapes its callers use, the list picker and the two-button dialog.
 */
public class DialogUtils extends MessageDialogHelper {

    public static void showAlert(final Context context, final String title, final String message) {
        // Same as showMessage and the three-argument showErrorDialog: all forward to showDialog
        // unchanged.
        showDialog(context, title, message);
    }

    public static void showAlertDialog(final Context context, final String title, final String message,
                                       final View.OnClickListener listener) {
        showDialogWithListener(context, title, message, listener);
    }

    public static void showDialog(final Context context, final String title, final String message,
                                  final View.OnClickListener listener, final boolean isCancelable) {
        showCancelableDialogWithListener(context, title, message, listener, isCancelable);
    }

    public static void showDialogWithListener(final Context context, final String title, final String message) {
        showDialogWithListener(context, title, message, null);
    }

    public static void showErrorDialog(final Context context, final String title, final String message) {
        showDialog(context, title, message);
    }

    public static void showErrorDialog(final Context context, final String title, final String message,
                                       final boolean isCancelable) {
        showCancelableDialog(context, title, message, isCancelable);
    }

    public static void showMessage(final Context context, final String title, final String message) {
        showDialog(context, title, message);
    }

    /**
     * Used when an error comes without a message: the title is shown with the logged-out text.
     */
    public static void showMessage(final String title, final Context context) {
        showSessionExpiredDialog(title, context);
    }

    public static void showMessageDialog(final Context context, final String title, final String message) {
        showDialog(context, title, message);
    }

    public static void showNoInternet(final Activity activity) {
        showConnectionErrorDialog(activity);
    }

    public static void showNoConnectionDialog(final Context context, final boolean isCancelable) {
        // A null context shows nothing; the title and the message both come from ErrorStringIds
        // resources.
        if (context != null) {
            showCancelableDialog(context, context.getString(ErrorStringIds.err_login_title),
                    context.getString(ErrorStringIds.err_connection), isCancelable);
        }
    }

    public static void showOutageMessage(final Context context, final OutageMessage outageMessage) {
        showOutageDialog(context, outageMessage);
    }

    /**
     * Shows the adapter's rows in a dialog. A tap hands the row to the listener and closes the
     * dialog. The list opens scrolled to selectedIndex, with up to rowsAbove rows shown above it.
     */
    public static void showListDialog(final Context context, final ListAdapter adapter,
                                      final AdapterView.OnItemClickListener listener, final int rowsAbove,
                                      final int selectedIndex) {
        // Nothing is shown without a context or an adapter, nor on an activity that is finishing,
        // since its window is going away.
        if (context == null || adapter == null
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        final ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        // The dialog is created before the click listener is set, so the lambda can capture it and
        // close it.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(listView).create();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the listener runs, whether or not a listener is given.
            dialog.dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        // The selection starts rowsAbove rows before selectedIndex, clamped at 0: selectedIndex 5
        // and rowsAbove 2 give row 3, leaving rows 3 and 4 above row 5; selectedIndex 1 and
        // rowsAbove 3 give 0.
        listView.setSelection(Math.max(0, selectedIndex - rowsAbove));
        dialog.show();
    }

    /**
     * Shows a dialog with a negative and a positive button. Either button closes the dialog and
     * then calls its listener, when one is given, with the button's view.
     */
    public static void showTwoButtonDialog(final Context context, final String title, final String message,
                                           final String negativeText, final String positiveText,
                                           final View.OnClickListener negativeListener,
                                           final View.OnClickListener positiveListener) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        // The builder gets null listeners here; the real handlers are attached after show() by
        // bindButton.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeText, null)
                .setPositiveButton(positiveText, null)
                .create();
        // getButton is called after show() because the buttons are looked up on the shown dialog;
        // bindButton skips a null button.
        dialog.show();
        bindButton(dialog, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeListener);
        bindButton(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveListener);
    }

    private static void bindButton(final AlertDialog dialog, final Button button, final View.OnClickListener listener) {
        if (button != null) {
            // Setting the button's own click listener replaces the dialog's built-in handling, so
            // dismiss is called here explicitly.
            button.setOnClickListener(view -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
    }
}
