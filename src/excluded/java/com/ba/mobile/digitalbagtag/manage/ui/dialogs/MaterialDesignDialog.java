package com.ba.mobile.digitalbagtag.manage.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.ui.MyTextView;

import unnamed.Logger;

/**
 * Dialog whose title, message and button labels come from optional arguments. Outcomes go to the
 * host activity through Listener, so the host must implement it.
 */
public class MaterialDesignDialog extends DialogFragment {

    public interface Listener {
        void onDialogPositiveClick(DialogFragment dialog);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    @BindView(R.id.alertTitle)
    MyTextView alertTitle;
    @BindView(R.id.message)
    MyTextView message;
    // Use this instance of the interface to deliver action events
    private Listener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setCancelable(true);

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater initializer = getActivity().getLayoutInflater();
        // Inflated without a parent; the AlertDialog provides the container through setView.
        View rootView = initializer.inflate(2131558490, null);
        // Inject the dependencies via Butterknife
        ButterKnife.bind(MaterialDesignDialog.this, rootView);

        // Set up default values
        String materialMessage = getContext().getString(2131886680);
        int materialTitle = 2131886681;
        int materialPositiveButton = android.R.string.ok;
        int materialNegativeButton = 2131886563;

        // Without arguments every default stands; each key replaces only its own value.
        if (getArguments() != null) {

            //check if we have a dialog title
            if (getArguments().containsKey("dialogTitle")) {
                materialTitle = getArguments().getInt("dialogTitle");
            }

            //check if we have a dialogMessage(integer from resources)
            if (getArguments().containsKey("dialogMessage") && getArguments().getInt("dialogMessage") > 0) {
                materialMessage = getContext().getString(getArguments().getInt("dialogMessage"));
            }

            //if we have a dialogMessage(String) then this takes precedence
            if (getArguments().containsKey("dialogMessageText")) {
                materialMessage = getArguments().getString("dialogMessageText");
            }

            //check if we have a positiveButtonResource id
            if (getArguments().containsKey("dialogButtonPositive")) {
                materialPositiveButton = getArguments().getInt("dialogButtonPositive");
            }

            //check if we have a negativeButtonResource id
            if (getArguments().containsKey("dialogButtonNegative")) {
                materialNegativeButton = getArguments().getInt("dialogButtonNegative");
            }

        }

        // The title is still a resource id, while the message is already resolved text.
        alertTitle.setText(materialTitle);
        message.setText(materialMessage);

        // Setup the dialog builder
        builder.setView(rootView).setCancelable(false).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Logger.debug("onDismiss ");
                listener.onDialogPositiveClick(MaterialDesignDialog.this);
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logger.debug("onCancel ");
                listener.onDialogNegativeClick(MaterialDesignDialog.this);
            }
        });

        // Any id of 0 or below leaves this button out, so a caller can pass 0 to hide it. The
        // default positive label is android.R.string.ok.
        if (materialPositiveButton > 0) {
            builder.setPositiveButton(materialPositiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Logger.debug("setPositiveButton");
                    listener.onDialogPositiveClick(MaterialDesignDialog.this);
                }
            });
        }

        // Same rule for the negative button: an id of 0 or below means no button.
        if (materialNegativeButton > 0) {
            builder.setNegativeButton(materialNegativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Logger.debug("setNegativeButton");
                    listener.onDialogNegativeClick(MaterialDesignDialog.this);
                }
            });
        }

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel from back or an outside touch reaches the host as a negative click.
        listener.onDialogNegativeClick(MaterialDesignDialog.this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the Listener so we can send events to the host
            listener = (MaterialDesignDialog.Listener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            Logger.error(context.toString()
                    + " must implement " + Listener.class.getSimpleName());
            // Rethrown after logging so the fragment never stays attached without a listener.
            throw new ClassCastException(context.toString()
                    + " must implement " + Listener.class.getSimpleName());
        }
    }
}
