/*
 * Inflates the biometric education dialog without a parent and binds its nested content through
 * ContentBiometricEducationBinding, so callers reach the content's views through dlDialog.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for the dialog_biometric_education layout: a full-screen frame around the popup's content. */
public final class DialogBiometricEducationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ContentBiometricEducationBinding dlDialog;

    private DialogBiometricEducationBinding(@NonNull FrameLayout rootView, @NonNull ContentBiometricEducationBinding dlDialog) {
        this.rootView = rootView;
        this.dlDialog = dlDialog;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBiometricEducationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root comes back detached and is never attached here.
        View view = inflater.inflate(R.layout.dialog_biometric_education, null, false);
        // The root must be a FrameLayout and must hold a child with id dlDialog, whose subtree the
        // nested binding reads.
        return new DialogBiometricEducationBinding((FrameLayout) view,
                ContentBiometricEducationBinding.bind(view.findViewById(R.id.dlDialog)));
    }
}
