/*
 * Shows the loading countdown while availability is fetched. initView starts the load through the
 * host NFSAvailabilityActivity with listener. It then fills the origin and destination labels and
 * fades the countdown layout in over two seconds. On success the outbound session is marked
 * loaded, and after an optional hold the outbound availability view is shown. On error a dialog
 * appears whose button exits the booking.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSBaseActivity;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.ViewType;

import unnamed.AirportFilter;
import unnamed.MessageDialogHelper;
import unnamed.AppConfig;
import unnamed.AppSection;
import unnamed.AvailabilityFormatter;
import unnamed.AvailabilityTaskListener;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.AppScreen;
import unnamed.SearchSession;
import unnamed.TextResources;

public class NFSAvailabilityLoadingFragment extends NFSBaseFragment {
    /**
     * Must be set before initView runs for a multi-airport search, where it formats the origin and
     * destination lists.
     */
    public AvailabilityFormatter formatter;
    /**
     * False from the start of the fade-in and true once it ends.
     */
    boolean animationFinished;
    AvailabilityTaskListener listener = new AvailabilityTaskListener<String>() {
        @Override
        public void onError(String errorResponse, String errorText) {
            // Each error dialog here leaves the booking when dismissed.
            View.OnClickListener onOk = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NFSBaseActivity) NFSAvailabilityLoadingFragment.this.getActivity()).exitBooking();
                }
            };
            // A "ShapeError" heading, matched ignoring case, shows a titleless message that
            // includes the customer service phone number. Other errors use the given heading and
            // text, falling back to generic strings when null. No dialog appears once the fragment
            // has detached.
            if (errorResponse != null && errorResponse.equalsIgnoreCase("ShapeError") && NFSAvailabilityLoadingFragment.this.getActivity() != null) {
                MessageDialogHelper.showDialogWithListener(NFSAvailabilityLoadingFragment.this.getActivity(), "", TextResources.get(R.string.become_lounge, AppConfig.get().getCustomerServicePhone()), onOk);
            } else if (NFSAvailabilityLoadingFragment.this.getActivity() != null) {
                MessageDialogHelper.showDialogWithListener(NFSAvailabilityLoadingFragment.this.getActivity(), errorResponse == null ? TextResources.getString(R.string.service_failed_heading) : errorResponse, errorText == null ? TextResources.getString(R.string.service_error) : errorText, onOk);
            }
        }

        @Override
        public void onRefreshUI(String response) {
            // Marks the outbound session loaded before the view switch is scheduled.
            SearchSession.getInstance(false).markLoaded();
            // Keep the loading screen up longer when the response asks for it
            int loadingHoldTime = Boolean.parseBoolean(response) ? 8000 : 0;
            // Boolean.parseBoolean is true only for "true" in any case, which gives an 8000 ms
            // hold; any other value, null included, gives 0, so the switch is posted to run next.
            Handler handler = new Handler();
            final NFSAvailabilityLoadingFragment nfsAvailabilityLoadingFragment = NFSAvailabilityLoadingFragment.this;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the delay ends, because the fragment may have detached during
                    // the hold.
                    if (NFSAvailabilityLoadingFragment.this.getActivity() != null) {
                        nfsAvailabilityLoadingFragment.fragmentCallback.showView(ViewType.AVAILABILITY_OUTBOUND_VIEW);
                    }
                }
            }, loadingHoldTime);
        }
    };

    public static NFSAvailabilityLoadingFragment newInstance() {
        return new NFSAvailabilityLoadingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_availability_loading, container, false);
    }

    @Override
    public void initView() {
        NFSAvailabilityActivity activity = (NFSAvailabilityActivity) getActivity();
        // The request starts before the labels are filled; its result arrives later through
        // listener.
        activity.loadAvailability(this.listener, null, false);
        RelativeLayout rl = (RelativeLayout) getActivity().findViewById(R.id.relative_countdown);
        MyTextView mTvOrigin = (MyTextView) rl.findViewById(R.id.textview_origin);
        mTvOrigin.setText(DensityUtils.formatText(mTvOrigin.getText().toString()));
        MyTextView mTvDestination = (MyTextView) rl.findViewById(R.id.textview_destination);
        mTvDestination.setText(DensityUtils.formatText(mTvDestination.getText().toString()));
        MyTextView originCode = (MyTextView) rl.findViewById(R.id.textview_origin_code);
        MyTextView destinationCode = (MyTextView) rl.findViewById(R.id.textview_destination_code);
        // A multi-airport search lists every origin and destination through formatter; otherwise
        // the search parameters' single airport codes are shown.
        if (AirportFilter.getInstance().isMultiAirportSearch()) {
            originCode.setText(this.formatter.formatLocations(AirportFilter.getInstance().getOrigins()));
            destinationCode.setText(this.formatter.formatLocations(AirportFilter.getInstance().getDestinations()));
        } else {
            originCode.setText(AirportFilter.getInstance().getSearchParameters().getOrigin().getAirportCode());
            destinationCode.setText(AirportFilter.getInstance().getSearchParameters().getDestination().getAirportCode());
        }
        ((ProgressBar) rl.findViewById(R.id.progressBar)).setProgressDrawable(TextResources.getDrawable(R.drawable.progress_available_tags));
        // The layout animation controller applies this 0-to-1 alpha fade, 2000 ms long, to the
        // countdown layout's children; the listener below tracks its start and end.
        Animation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(2000);
        rl.setLayoutAnimation(new LayoutAnimationController(animation));
        rl.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger.debug("Animation Started");
                NFSAvailabilityLoadingFragment.this.animationFinished = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Logger.debug("Animation Finished");
                NFSAvailabilityLoadingFragment.this.animationFinished = true;
            }
        });
    }

    @Override
    public AppScreen getScreenState() {
        // Identifies this screen as the search-results loading screen, within the LOOK section.
        return AppScreen.RESULTS_SEARCHRESULTS_LOADING;
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.LOOK;
    }

    public boolean isAlwaysShowToolbar() {
        // Returns false, so this screen does not ask for the toolbar to stay visible.
        return false;
    }
}
