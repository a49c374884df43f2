/*
 * Shows a title-less, non-cancelable dialog at the top of the screen with a rotating spinner and a
 * flipper that cycles through text messages while a payment is processed. newInstance stores the
 * selected payment method in the arguments under the FS_PAYMENT_CARD key. onCreateDialog builds
 * every view and hands this fragment to the show, key and flip-in animation listeners. Those
 * listeners reach the flipper and spinner through the static accessors, which return null until
 * onCreateDialog has run.
 */
package com.ba.mobile.activity.book.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyImageView;

import unnamed.FormatUtils;
import unnamed.LoadingAnimationListener;
import unnamed.LoadingShowListener;
import unnamed.LoadingKeyListener;

/**
 * Contains loading animation and facts for FS payment page.
 */
public class NFSPaymentLoadingFragment extends DialogFragment {
    private static final String TAG = NFSPaymentLoadingFragment.class.getSimpleName();

    private FrameLayout loadingAnimation;
    private MyImageView spinner;

    /*
        Loading animation text
     */
    private ViewFlipper messageFlipper;

    /**
     * Static accessors that let helper listeners holding this fragment reach its private views.
     */
    public static ViewFlipper getMessageFlipper(NFSPaymentLoadingFragment frag) {
        return frag.messageFlipper;
    }

    public static MyImageView getSpinner(NFSPaymentLoadingFragment frag) {
        return frag.spinner;
    }

    public static NFSPaymentLoadingFragment newInstance(StoredPaymentMethod selectedPaymentMethod) {
        NFSPaymentLoadingFragment frag = new NFSPaymentLoadingFragment();

        Bundle args = new Bundle();
        // The method is stored as a Serializable extra, so it must be serializable; a null value
        // is stored as null.
        args.putSerializable(IntentExtraEnum.FS_PAYMENT_CARD.key, selectedPaymentMethod);

        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_CreateBookingLoadingDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rldView = getActivity().getLayoutInflater().inflate(R.layout.nfs_payment_loading_frag, null);
        loadingAnimation = (FrameLayout) rldView.findViewById(R.id.loading_animation);

        spinner = (MyImageView) rldView.findViewById(R.id.loading_spinner);

        // Set a container for the spinning facts
        messageFlipper = (ViewFlipper) rldView.findViewById(R.id.viewFlipper);
        messageFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.flip_text_out));
        messageFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.flip_text_in));
        // Each message stays for 5000 ms, five seconds, before the next one flips in.
        messageFlipper.setFlipInterval(5000);
        messageFlipper.startFlipping();

        // The top padding is the status bar height plus 52 dp plus 8 dp, which places the
        // animation below the status bar and a further 60 dp band.
        loadingAnimation.setPadding(0, FormatUtils.getStatusBarHeight() + FormatUtils.dpToPx(52) + FormatUtils.dpToPx(8), 0, 0);

        // The listener is attached to the in-animation, so it is called each time a new message
        // flips in.
        messageFlipper.getInAnimation().setAnimationListener(new LoadingAnimationListener(this));

        dialog.setOnShowListener(new LoadingShowListener(this));
        dialog.setContentView(rldView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Together with the next line, this stops the back key and outside touches from dismissing
        // the dialog; keys still reach the key listener set below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new LoadingKeyListener(this));
        startSpinner(spinner);
        // The window's own attributes object is changed in place to pin the dialog to the top of
        // the screen.
        dialog.getWindow().getAttributes().gravity = Gravity.TOP;

        return dialog;
    }

    /**
     * Start spinner animation.
     *
     * @param target ImageView for spinner -> Adds animation to ImageView.
     */
    public void startSpinner(ImageView target) {
        // Rotates a full turn, 0 to 360 degrees, around the view's centre, which is the 0.5/0.5
        // pivot relative to itself.
        Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f,
                Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // With 2000 ms per turn and 200 repeats, the spinner makes 201 turns, about 402 seconds,
        // and then stops.
        rotateAnimation.setRepeatCount(200);
        target.startAnimation(rotateAnimation);
    }
}
