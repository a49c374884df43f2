/*
 * Maps the inflated layout to typed fields. inflate builds the view tree and hands it to bind,
 * which finds each required child and fails at once if any is absent, so a constructed binding
 * always holds all three views. getRoot returns the LinearLayout the fields were found under.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.MyEditText;

/**
 * Binds the views of the dialog_add_booking layout: the booking reference field and its OK and
 * Cancel buttons.
 */
public final class AddBookingDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyEditText editText;

    @NonNull
    public final Button okButton;

    @NonNull
    public final Button cancelButton;

    public AddBookingDialogBinding(@NonNull LinearLayout rootView, @NonNull MyEditText editText,
                                   @NonNull Button okButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddBookingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view itself when attachToParent is true; parent
        // must then be non-null, or addView throws.
        View root = inflater.inflate(R.layout.dialog_add_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddBookingDialogBinding bind(@NonNull View rootView) {
        // id always holds the id of the last view looked up, so when a lookup fails the message
        // names that first missing view, e.g. "okButton" if editText was found but the OK button
        // was not. The root is cast to LinearLayout, so a different root type throws
        // ClassCastException.
        int id;
        id = R.id.editText;
        MyEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = R.id.okButton;
            Button okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton != null) {
                id = R.id.cancelButton;
                Button cancelButton = ViewBindings.findChildViewById(rootView, id);
                if (cancelButton != null) {
                    return new AddBookingDialogBinding((LinearLayout) rootView, editText, okButton, cancelButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
