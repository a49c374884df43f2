/*
 * Shared base for the upgrade fragments. It provides a delayed slide-in animation for lists and
 * dialogs that report server errors and then finish the host activity. The animationPlayed flag is
 * static, so every upgrade fragment reads and writes one shared value. getAnalyticsContext tags
 * every subclass with the POU sales flow.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;

import com.ba.mobile.R;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerErrorEnum;

import java.util.Map;

import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.ContextDataKey;

/**
 * Base Fragment for all Upgrade fragments
 */
public abstract class UpgradeBaseFragment extends BaseFragment {


    /**
     * Static, so the value outlives any single fragment and is shared by all subclasses until it
     * is reset through setAnimationPlayed.
     */
    public static boolean animationPlayed = false;
    /**
     * The slide animation.
     */
    public Animation slideAnimation;

    /**
     * Checks if is animation played.
     *
     * @return true, if is animation played
     */
    public static boolean isAnimationPlayed() {
        return animationPlayed;
    }

    /**
     * Sets the animation played.
     *
     * @param animationPlayed the new animation played
     */
    public static void setAnimationPlayed(boolean animationPlayed) {
        UpgradeBaseFragment.animationPlayed = animationPlayed;
    }

    /**
     * Animate list in.
     *
     * @param context  the context
     * @param listView the list view
     */
    public void animateListIn(final Context context, final ListView listView) {
        try {
            slideAnimation = AnimationUtils.loadAnimation(context,
                    R.anim.slide_in_up);

            // The list is hidden at once and revealed 200 ms later, so its items do not show
            // before the slide-in begins.
            listView.setVisibility(View.GONE);
            listView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (slideAnimation != null) {
                            slideAnimation
                                    .setInterpolator(new DecelerateInterpolator());
                            // Each item slides up over 300 ms with deceleration, and the layout
                            // controller staggers the items.
                            slideAnimation.setDuration(300);
                            final LayoutAnimationController controller = new LayoutAnimationController(
                                    slideAnimation);
                            listView.setLayoutAnimation(controller);
                            listView.setVisibility(View.VISIBLE);
                            // The list ignores touches while the items move and is enabled again
                            // when the layout animation ends.
                            listView.setEnabled(false);
                            listView.setLayoutAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    listView.clearAnimation();
                                    listView.setEnabled(true);
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }
            }, 200);

        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    public void showServerError(final ServerCallHelper serverCallHelper) {
        try {
            // Uses the server's own error code when there is one, and otherwise the code that the
            // helper resolves from the failed call.
            final String code = serverCallHelper.hasServerError() ? serverCallHelper.getServerError().getCode() : serverCallHelper.resolveServerError().getCode();
            final ServerErrorEnum serverErrorEnum = ServerErrorEnum.fromValue(code);

            final View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing the error ends the whole upgrade flow by finishing the host
                    // activity.
                    getActivity().finish();
                }
            };

            DialogUtils.showAlertDialog(getActivity(), serverErrorEnum.getErrorTitle(), serverErrorEnum.getErrorMessage(), listener);
        } catch (final Exception ex) {
            // Any failure in building the specific error, such as a code that maps to no enum
            // value, falls back to the default error dialog.
            showDefaultError();
        }
    }

    public void showDefaultError() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        };
        // MOB20010 supplies the title and message for the fallback dialog, which also finishes the
        // activity when dismissed.
        ServerErrorEnum mob20010 = ServerErrorEnum.MOB20010;
        DialogUtils.showAlertDialog(getActivity(), mob20010.getErrorTitle(), mob20010.getErrorMessage(), onClickListener);
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        Map<String, Object> data = super.getAnalyticsContext();
        data.put(ContextDataKey.SALES_FLOW.contextDataKey, ContextDataKey.SALES_FLOW_POU.contextDataKey);
        return data;
    }
}
