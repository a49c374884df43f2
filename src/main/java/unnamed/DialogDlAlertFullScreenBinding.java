/*
 * Holds direct references to the views of the dl_alert_fullscreen_dialog layout so callers skip
 * repeated lookups. inflate builds the view tree and passes it to bind, which finds the title, the
 * description and both buttons in turn and throws if any is absent. The root is cast to ScrollView
 * and serves both as the root and as the scroll view field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.R;

/** View binding of dl_alert_fullscreen_dialog: the full-screen alert's scrolling title, description and two buttons. */
public final class DialogDlAlertFullScreenBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ScrollView dlDialogScrollView;

    @NonNull
    public final TextView dlDialogTitle;

    @NonNull
    public final TextView dlDialogDescription;

    @NonNull
    public final Button dlDialogPrimaryBtn;

    @NonNull
    public final Button dlDialogSecondaryBtn;

    public DialogDlAlertFullScreenBinding(@NonNull ScrollView rootView, @NonNull TextView dlDialogTitle,
                                          @NonNull TextView dlDialogDescription, @NonNull Button dlDialogPrimaryBtn,
                                          @NonNull Button dlDialogSecondaryBtn) {
        this.rootView = rootView;
        // The scroll view is the root itself, so both fields hold the same object and no lookup is
        // made for it.
        this.dlDialogScrollView = rootView;
        this.dlDialogTitle = dlDialogTitle;
        this.dlDialogDescription = dlDialogDescription;
        this.dlDialogPrimaryBtn = dlDialogPrimaryBtn;
        this.dlDialogSecondaryBtn = dlDialogSecondaryBtn;
    }

    @NonNull
    public static DialogDlAlertFullScreenBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned just before each lookup, so breaking out of the block leaves it on the
        // first missing view; for example, a missing description leaves id at
        // dl_dialog_description, and the error names that.
        missingId: {
            id = ViewIds.dl_dialog_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.dl_dialog_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = ViewIds.dl_dialog_primary_btn;
            Button primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }
            id = ViewIds.dl_dialog_secondary_btn;
            Button secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            return new DialogDlAlertFullScreenBinding((ScrollView) rootView, title, description, primary, secondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogDlAlertFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing parent with attach set to false lets it provide layout params; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dl_alert_fullscreen_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
