/*
 * An alert dialog for a missing internet connection. newInstance resolves the heading, message and
 * close-button text with the given context into the "heading", "description" and "primaryButton"
 * arguments, and showDialog shows it through showSafely under TAG3.
 */
package com.ba.mobile.ui.dlcomponents;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import unnamed.StringIds;
import unnamed.StringResourceIds;

public class NoInternetDlDialog extends DlAlertDialog {

    public static final String TAG3;

    static {
        TAG3 = "NoInternetDlDialog";
    }

    /**
     * The strings are resolved at creation time, so they follow the locale of the context passed
     * in.
     */
    public static NoInternetDlDialog newInstance(@NonNull Context context) {
        final NoInternetDlDialog alertDialog = new NoInternetDlDialog();
        final Bundle args = new Bundle();
        args.putString("heading", context.getString(StringResourceIds.dl_no_internet_title));
        args.putString("description", context.getString(StringResourceIds.dl_no_internet_message));
        args.putString("primaryButton", context.getString(StringIds.dl_menu_title_close));
        alertDialog.setArguments(args);
        return alertDialog;
    }


    public void showDialog(@NonNull FragmentManager fm) {
        super.showSafely(fm, TAG3);
    }

}
