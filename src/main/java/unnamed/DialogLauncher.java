package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ba.mobile.digitalbagtag.manage.ui.dialogs.MaterialDesignDialog;

/**
 * Shows a MaterialDesignDialog under the given tag, with its title, message and button labels as
 * string resource ids (0 for a button leaves it out); its host activity gets the clicks.
 */
public class DialogLauncher {

    public void showDialog(FragmentManager fragmentManager, int title, int message, String tag,
                           int positiveButton, int negativeButton) {
        showDialogWithMessage(fragmentManager, title, message, tag, positiveButton, negativeButton, null);
    }

    /** A non-null messageText is shown in place of the message resource. */
    public void showDialogWithMessage(FragmentManager fragmentManager, int title, int message, String tag,
                                      int positiveButton, int negativeButton, String messageText) {
        Bundle arguments = new Bundle();
        arguments.putInt("dialogTitle", title);
        arguments.putInt("dialogMessage", message);
        if (messageText != null) {
            arguments.putString("dialogMessageText", messageText);
        }
        arguments.putInt("dialogButtonPositive", positiveButton);
        arguments.putInt("dialogButtonNegative", negativeButton);
        MaterialDesignDialog dialog = new MaterialDesignDialog();
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, tag);
    }
}
