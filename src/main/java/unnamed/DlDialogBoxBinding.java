/*
 * Inflates or binds the dl_dialog_box alert layout and exposes its close button, heading,
 * description, image button and two action buttons. inflate inflates without attaching, adds the
 * root to parent when asked, then calls bind. bind looks up each view in turn inside a labelled
 * block and returns a binding only when every view is present. Unlike the other bindings here, the
 * constructor and the rootView field are public, so code can also build this binding from views it
 * found itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the views of the dl_dialog_box layout: the alert box that DialogDlAlertBinding includes
 * as its content.
 */
public final class DlDialogBoxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    public DlDialogBoxBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
                              @NonNull TextView headingText, @NonNull TextView descriptionText,
                              @NonNull ImageButton imageButton, @NonNull Button primaryButton,
                              @NonNull Button secondaryButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.headingText = headingText;
        this.descriptionText = descriptionText;
        this.imageButton = imageButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DlDialogBoxBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.dl_dialog_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DlDialogBoxBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, leaving id set to the view that was
        // missing, so the code after the block runs only on failure.
        missingId: {
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.heading_text;
            TextView headingText = ViewBindings.findChildViewById(rootView, id);
            if (headingText == null) {
                break missingId;
            }
            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.image_button;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }
            id = R.id.primary_button;
            Button primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout; any other root type throws ClassCastException here.
            return new DlDialogBoxBinding((LinearLayout) rootView, closeButton, headingText,
                    descriptionText, imageButton, primaryButton, secondaryButton);
        }
        // For example, if heading_text is absent, the break leaves id at R.id.heading_text and the
        // exception names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
