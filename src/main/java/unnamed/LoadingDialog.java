/*
 * Shows a progress dialog with a custom layout as soon as it is constructed, and lets callers
 * change its title and message text. Although the class extends ProgressDialog, every call here
 * acts on the inner dialog created by ProgressDialog.show.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class LoadingDialog extends ProgressDialog {
    public final ProgressDialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity);

        this.activity = activity;

        dialog = ProgressDialog.show(activity, "", "", true, true);

        dialog.setContentView(LayoutIds.progress_dialog);

        titleView = dialog.findViewById(ViewIds.title);
        messageView = dialog.findViewById(ViewIds.message);
    }

    public ProgressDialog getDialog() {
        return dialog;
    }

    public void setMessage(@StringRes int message) {
        messageView.setText(message);
    }

    public void setTitleText(@StringRes int title) {
        titleView.setText(title);
    }

    public void setTitleText(@Nullable String title) {
        titleView.setText(title);
    }

    @Override
    public void dismiss() {
        // Dismisses the inner dialog only while the activity is alive and the dialog is showing,
        // so calls made after that do nothing.
        if (!activity.isDestroyed() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
