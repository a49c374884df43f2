/*
 * An alert dialog for when no data was retrieved. newInstance resolves the message with the given
 * context and stores it under the "description" argument. The show methods display the dialog
 * through showSafely, under a fixed tag or one the caller chooses.
 */
package com.ba.mobile.ui.dlcomponents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import unnamed.StringResourceIds;

public class NoDataRetrievedDlDialog extends DlAlertDialog {

    public static final String TAG2;

    static {
        TAG2 = "NoDataRetrievedDlDialog";
    }

    public static NoDataRetrievedDlDialog newInstance(@NonNull Context context) {
        final NoDataRetrievedDlDialog alertDialog = new NoDataRetrievedDlDialog();
        final Bundle args = new Bundle();
        args.putString("description", context.getString(StringResourceIds.dl_err_no_data_retrieved));
        alertDialog.setArguments(args);
        return alertDialog;
    }


    public void showDialog(@NonNull FragmentManager fm) {
        super.showSafely(fm, TAG2);
    }

    public void showWithListener(@NonNull FragmentManager fm, @Nullable DlDialog.DialogResultListener listener, @Nullable String tag) {
        // The listener is set before the dialog is shown, so it is in place for any result.
        setResultListener(listener);
        showSafely(fm, tag);
    }

}
