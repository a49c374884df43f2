/*
 * A closeable full-screen error dialog that shows one description string. newInstance stores the
 * string resource id in the fragment arguments, onViewCreated reads it back and sets it on the
 * content binding, and the close button dismisses the dialog.
 */
package com.ba.mobile.ui.dlcomponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import unnamed.FullScreenErrorDialogBinding;

public class DlCloseableFullScreenErrorDialog extends DlCloseableFullScreenDialog<FullScreenErrorDialogBinding> {

    public static final String TAG;

    static {
        TAG = "DlCloseableFullScreenErrorDialog";
    }

    /**
     * The text goes through the arguments rather than a field, so it is restored when the
     * framework recreates the fragment.
     */
    public static DlCloseableFullScreenErrorDialog newInstance(@StringRes int description) {
        DlCloseableFullScreenErrorDialog dialog = new DlCloseableFullScreenErrorDialog();
        Bundle args = new Bundle();
        args.putInt("EXTRA_DESCRIPTION", description);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public FullScreenErrorDialogBinding inflateContent(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return FullScreenErrorDialogBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Bundle arguments = getArguments();
        // With no arguments, the description keeps the layout's own text.
        if (arguments != null && !arguments.isEmpty()) {
            @StringRes final int descriptionRes = arguments.getInt("EXTRA_DESCRIPTION");
            getContentBinding().description.setText(descriptionRes);
        }

        getContentBinding().closeButton.setOnClickListener(v -> dismiss());
    }
}
