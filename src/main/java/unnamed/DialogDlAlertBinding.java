/*
 * Wraps the inflated dl_dialog_alert layout. inflate creates the view tree and hands it to bind,
 * which finds the required content child and binds that child again as a DlDialogBoxBinding, so
 * callers reach the alert box's views through content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the dl_dialog_alert layout, whose only child is the included alert box (content).
 */
public final class DialogDlAlertBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final DlDialogBoxBinding content;

    public DialogDlAlertBinding(@NonNull FrameLayout rootView, @NonNull DlDialogBoxBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDlAlertBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params;
        // attachToParent true needs a non-null parent, since addView is then called on it.
        View root = inflater.inflate(R.layout.dl_dialog_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDlAlertBinding bind(@NonNull View rootView) {
        int id = R.id.content;
        View content = ViewBindings.findChildViewById(rootView, id);
        // A layout without the content id fails here with the missing id's resource name, rather
        // than returning a half-built binding.
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogDlAlertBinding((FrameLayout) rootView, DlDialogBoxBinding.bind(content));
    }
}
