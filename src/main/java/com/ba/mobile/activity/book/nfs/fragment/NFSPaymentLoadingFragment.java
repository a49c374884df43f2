/*
 * Shows a non-cancellable, top-aligned loading dialog with a spinning image and rotating messages
 * while a payment runs. newInstance puts the chosen stored payment method into the arguments.
 * onCreateDialog builds the view, starts the message flipper and the spinner, and records the
 * spinner's screen position in BookingState once the dialog is shown. The host must be a
 * MyActivity with a support action bar, because the top padding is derived from the bar's height.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;

import unnamed.AnimResources;
import unnamed.BookingState;
import unnamed.LayoutResources;
import unnamed.R_id;
import unnamed.StringResources;
import unnamed.StyleResources;
import unnamed.TextUtils2;

/**
 * Loading indicator shown while the payment is in progress
 */

public class NFSPaymentLoadingFragment extends DialogFragment {

    public MyImageView spinner;
    public ViewFlipper messageFlipper;
    public MyTextView messageText;
    public FrameLayout loadingContainer;

    public static NFSPaymentLoadingFragment newInstance(StoredPaymentMethod paymentMethod) {
        NFSPaymentLoadingFragment fragment = new NFSPaymentLoadingFragment();

        Bundle args = new Bundle();
        // Stored under the FS_PAYMENT_CARD key; nothing in this class reads it back.
        args.putSerializable(IntentExtraEnum.FS_PAYMENT_CARD.key, paymentMethod);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The title feature is removed before setContentView, which Dialog requires for window
        // features.
        Dialog dialog = new Dialog(getActivity(), StyleResources.AppTheme_CreateBookingLoadingDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = getActivity().getLayoutInflater().inflate(LayoutResources.nfs_payment_loading_frag, null);

        loadingContainer = (FrameLayout) view.findViewById(R_id.loading_animation);

        messageText = (MyTextView) view.findViewById(R_id.msg1);
        messageText.setText(getString(StringResources.fs_payment_loading_msg1));

        spinner = (MyImageView) view.findViewById(R_id.loading_spinner);

        messageFlipper = (ViewFlipper) view.findViewById(R_id.viewFlipper);

        Animation slideIn = AnimationUtils.loadAnimation(getActivity(), AnimResources.flip_text_out);
        Animation slideOut = AnimationUtils.loadAnimation(getActivity(), AnimResources.flip_text_in);
        // flip_text_out is used for the message leaving and flip_text_in for the message entering.
        messageFlipper.setOutAnimation(slideIn);
        messageFlipper.setInAnimation(slideOut);
        // A new message comes in every 5000 ms.
        messageFlipper.setFlipInterval(5000);
        messageFlipper.startFlipping();
        // Puts the content below the action bar plus 60 dp; for example, a 168 px bar on a 3x
        // screen gives 168 + 156 + 24 = 348 px of top padding.
        loadingContainer.setPadding(0, ((MyActivity) getActivity()).getSupportActionBar().getHeight() + TextUtils2.dpToPx(52) + TextUtils2.dpToPx(8), 0, 0);

        messageFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Flipping stops after the in-animation that brings the last child on screen, so
                // the final message stays visible.
                if (messageFlipper.getDisplayedChild() == messageFlipper.getChildCount() - 1) {
                    messageFlipper.stopFlipping();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Store the on-screen position of the spinner once the dialog is shown
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Read in onShow because screen coordinates are only meaningful once the dialog
                // window has been laid out.
                int[] coords = new int[2];
                spinner.getLocationOnScreen(coords);
                BookingState.getInstance().setSpinnerLocation(coords);
            }
        });

        dialog.setContentView(view);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Neither cancelling nor touching outside closes the dialog; it closes only when code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning true consumes the key; every other key is passed on.
                boolean out = false;

                // Consume the back key so the dialog cannot be dismissed
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    out = true;
                }

                return out;
            }
        });

        // Start animating the spinner
        startSpinner(spinner);

        // Aligns the dialog window to the top of the screen instead of the default centre.
        dialog.getWindow().getAttributes().gravity = Gravity.TOP;

        return dialog;
    }

    public void startSpinner(ImageView loadingSpinner) {

        // Turns a full 360 degrees around the view's centre, using a pivot at half its width and
        // height.
        RotateAnimation anim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Set animation duration
        anim.setDuration(2000);
        // Set interpolator
        anim.setInterpolator(new LinearInterpolator());
        // Each turn takes 2000 ms at constant speed; a repeat count of 200 gives 201 turns, about
        // 402 seconds of spinning before it stops.
        anim.setRepeatMode(Animation.RESTART);
        // Repeat no. of times
        anim.setRepeatCount(200);

        // Set animation
        loadingSpinner.startAnimation(anim);

    }
}
