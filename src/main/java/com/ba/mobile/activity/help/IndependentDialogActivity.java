/*
 * Shows a dialog whose title and message come from the launching intent's extras, and closes the
 * activity when the dialog's click listener fires; onCreate reads the extras, and that read
 * decides whether the dialog is shown.
 */
package com.ba.mobile.activity.help;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.DialogUtils;
import unnamed.ErrorLogger;

public class IndependentDialogActivity extends Activity {
    public String title;
    public String message;

    public final void showDialog() {
        try {
            // The listener finishes the activity, so using the dialog also closes this screen; any
            // exception while building the dialog is only logged.
            DialogUtils.showCancelableDialogWithListener(this, title, message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, false);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void readIntentExtras() {
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                message =
                        extras.getString(IntentExtraEnum.MESSAGE.key);
                title =
                        extras.getString(IntentExtraEnum.TITLE.key);
            }
            // Both extras must be non-empty; if either is missing or empty, no dialog is shown and
            // nothing here finishes the activity.
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)) {
                showDialog();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
    }
}
