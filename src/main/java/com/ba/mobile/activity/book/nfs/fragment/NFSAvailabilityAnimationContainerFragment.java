/*
 * Hosts the availability animation pager for the outbound or inbound leg, chosen by the intent's
 * inbound flag in initView. Outbound sets the header and builds the animation at once. Inbound
 * asks the activity to load availability through availabilityListener and shows a loading state if
 * no reply has come within a second. The listener's callbacks set dataReceived, hide loading, and
 * then either show an error dialog or rebuild the view, settle a rejected outbound price and
 * reveal the fare row. The price-change and substituted-airport dialogs read and write the shared
 * SearchSession and AirportFilter instances. onPageShown repeats setup and those checks each time
 * the page appears.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.AvailabilityAnimationView;
import com.ba.mobile.ui.MyShimmerLayout;
import com.ba.mobile.ui.MyViewPager;

import unnamed.AirportFilter;
import unnamed.MessageDialogHelper;
import unnamed.AvailabilityTaskListener;
import unnamed.DensityUtils;
import unnamed.DialogHelper;
import unnamed.ExceptionLogger;
import unnamed.FsaTarget;
import unnamed.Logger;
import unnamed.SearchParams;
import unnamed.SearchSession;

public class NFSAvailabilityAnimationContainerFragment extends NFSBaseFragment {
    private AvailabilityAnimationView animationView;
    private LinearLayout contentLayout;
    /**
     * Bound to the looper of the thread that creates the fragment; used only for the one-second
     * loading check.
     */
    private Handler handler = new Handler();
    /**
     * Set by either listener callback, so the delayed check does not show loading once a reply has
     * arrived.
     */
    private boolean dataReceived;
    /**
     * Natural width of the message layout, re-read on each scroll callback while shimmer is on.
     */
    private int contentWidth;
    /**
     * Horizontal position that centres the message layout inside the animation view, recomputed
     * whenever the scroll offset returns to zero.
     */
    private float contentOffset;
    /**
     * Captured once in initView from the outbound session's refreshing state; the scroll listener
     * moves the message layout only when it is true.
     */
    private boolean shimmerEnabled;
    private boolean inbound;
    /**
     * Shared by the first inbound load in initView and the reload started after a price change is
     * accepted, so both replies go through the same handling.
     */
    private AvailabilityTaskListener availabilityListener = new AvailabilityTaskListener<String>() {
        @Override
        public void onError(String heading, String errorMessage) {
            // Set before anything else so the pending one-second check stays silent after an
            // error.
            dataReceived = true;
            hideLoading();
            Activity activity = getActivity();
            if (activity != null) {
                // A null heading or message falls back to the generic service-failure strings, and
                // dismissing the dialog calls onErrorDialogDismissed; no dialog is shown if the
                // fragment has lost its activity.
                MessageDialogHelper.showDialogWithListener(activity, heading == null ? activity.getString(R.string.service_failed_heading) : heading,
                        errorMessage == null ? activity.getString(R.string.service_error) : errorMessage,
                        view -> onErrorDialogDismissed()
                );
            }
        }

        @Override
        public void onRefreshUI(String noResponse) {
            dataReceived = true;
            // Rebuilds the animation for the current leg from the fresh availability before
            // loading is hidden.
            animationView.setup(inbound);
            hideLoading();
            if (inbound) {
                AirportFilter fsManagerSingleton = AirportFilter.getInstance();
                if (fsManagerSingleton != null && fsManagerSingleton.getOutboundAvailabilityManager() != null) {
                    AvailabilityDetails selectedAvailabilityDetails = fsManagerSingleton.getOutboundAvailabilityManager().getSelectedAvailabilityDetails();
                    // A rejected flag on the outbound selection is cleared before the activity
                    // hears onPriceChangeResult(true), so a later refresh does not report it
                    // again.
                    if (selectedAvailabilityDetails != null && selectedAvailabilityDetails.isPriceRejected()) {
                        selectedAvailabilityDetails.setPriceRejected(false);
                        if (getActivity() != null) {
                            ((NFSAvailabilityActivity) getActivity()).onPriceChangeResult(true);
                        }
                    }
                } else {
                    Logger.error("availabilityTaskListener onRefreshUI " + (fsManagerSingleton == null ? "fsManagerSingleton" : "outBoundAvailabilityManager") + " is null");
                }
                // Only the inbound reply checks the substituted-airport dialog here; the outbound
                // path checks it directly in initView.
                showAirportNotAvailableDialog(inbound);
            }
            if (getActivity() != null) {
                // Reveals the fare row in the host layout, which the about-your-fare fragment may
                // have set GONE.
                getActivity().findViewById(R.id.linear_fare).setVisibility(View.VISIBLE);
            }
        }
    };

    public static NFSAvailabilityAnimationContainerFragment newInstance() {
        return new NFSAvailabilityAnimationContainerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_availability_animation_container, container, false);
    }

    @Override
    public void initView() {
        FragmentActivity context = getActivity();
        if (context != null) {
            // Stays false, meaning outbound, when there is no activity or the extra is missing.
            inbound = context.getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
        }
        if (getView() != null) {
            animationView = (AvailabilityAnimationView) getView().findViewById(R.id.author_view);
            contentLayout = (LinearLayout) getView().findViewById(R.id.linear_message);
        }
        // Zero specs are UNSPECIFIED, so the layout measures to its natural width; the scroll
        // listener reads that through getMeasuredWidth before the layout has a real width.
        contentLayout.measure(0, 0);
        getView().findViewById(R.id.tag_state_description);
        // Reads the outbound session whichever leg is shown, so shimmer follows the outbound
        // refresh state.
        shimmerEnabled = SearchSession.getInstance(false).isRefreshing();
        MyShimmerLayout myShimmerLayout = (MyShimmerLayout) getView().findViewById(R.id.shimmer_view_outbound);
        // Shimmer appears only while the outbound search is refreshing and still has pending
        // results.
        if (shimmerEnabled && SearchSession.getInstance(false).hasPendingResults()) {
            myShimmerLayout.setVisibility(View.VISIBLE);
            myShimmerLayout.setDuration(2500);
            myShimmerLayout.setAngle(MyShimmerLayout.Angle.CW_180);
            myShimmerLayout.setBaseAlpha(0.4f);
            myShimmerLayout.startShimmer();
            // A top margin equal to the header height places the shimmer below the header.
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) myShimmerLayout.getLayoutParams();
            frameLayoutParams.topMargin = (int) ((NFSAvailabilityActivity) context).getHeaderHeight(false);
            myShimmerLayout.setLayoutParams(frameLayoutParams);
        } else {
            // INVISIBLE hides the shimmer but keeps its space in the frame.
            myShimmerLayout.setVisibility(View.INVISIBLE);
        }
        animationView.addOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int position2) {
                if (shimmerEnabled) {
                    contentWidth = contentLayout.getMeasuredWidth();
                    if (position2 > 1) {
                        contentLayout.setX(-position2);
                    }
                    if (position2 == 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        if (contentLayout.getWidth() == 0) {
                            // Before layout, getWidth is 0, so the measured width is used instead.
                            // With an 800-wide animation and 200-wide content, 400 - 100 = 300,
                            // and half of that, 150, is applied.
                            contentOffset = animationView.getWidth() / 2.0f - contentWidth / 2.0f;
                            if (inbound) {
                                contentLayout.setX(contentOffset / 2.0f);
                            } else {
                                // Outbound moves the layout's left edge rather than its translated
                                // x position.
                                contentLayout.setLeft((int) (contentOffset / 2.0f));
                            }
                        } else {
                            // Once laid out, the real width centres the layout fully: 800 and 200
                            // give x = 300.
                            contentOffset = animationView.getWidth() / 2.0f - contentLayout.getWidth() / 2.0f;
                            contentLayout.setX(contentOffset);
                        }
                    } else if (position2 < contentLayout.getWidth()) {
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                    // Beyond 300 of scroll the message is hidden, even if the width check above
                    // had just made it visible.
                    if (position2 > 300) {
                        contentLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });
        // The delayed check is posted before the load starts; if either callback fires within the
        // second, dataReceived is already true and loading is never shown.
        if (inbound) {
            // Show the loading state if availability has not arrived within a second
            handler.postDelayed(() -> loadIfNotLoaded(), 1000);
            ((NFSAvailabilityActivity) context).loadAvailability(availabilityListener, null, false);
        } else {
            // The outbound leg starts no load here: the header shows the session's origin and
            // destination cities, and the animation and airport dialog run straight away.
            FsaTarget fsaTargetSingleton = SearchSession.getInstance(false);
            if (fsaTargetSingleton != null) {
                setHeaderText(getString(R.string.availability_calendar_select_date, fsaTargetSingleton.getOriginCity(), fsaTargetSingleton.getDestinationCity()));
            } else {
                Logger.error("initUI, fsaTargetSingleton is null");
            }
            animationView.setup(inbound);
            showAirportNotAvailableDialog(inbound);
        }
    }

    /**
     * Runs one second after the inbound load starts and shows loading only if neither callback has
     * fired.
     */
    private void loadIfNotLoaded() {
        if (!dataReceived) {
            showLoading();
        }
    }

    /**
     * Builds a titleless two-button dialog for an outbound price change. It passes the cancel and
     * continue labels, then the listeners onAcceptPriceChange and onYesClicked, in that order.
     */
    private void showAcceptPriceChangeDialog() {
        View.OnClickListener acceptPriceChangeOnClickListener = view -> onAcceptPriceChange(view);
        View.OnClickListener yesOnClickListener = view -> onYesClicked(view);
        AirportFilter fsManagerSingleton = AirportFilter.getInstance();
        if (fsManagerSingleton != null) {
            AvailabilityDetails selectedAvailabilityDetails = fsManagerSingleton.getOutboundAvailabilityManager().getSelectedAvailabilityDetails();
            if (selectedAvailabilityDetails != null) {
                String dialogTitle = null;
                String accept = DensityUtils.formatText(getString(R.string.availability_continue));
                // The message fills in the previous fare and the current fare of the first cabin,
                // so the cabin list must not be empty.
                String priceChangeMessage = String.format(getString(R.string.results_price_change_message),
                        fsManagerSingleton.formatPrice(selectedAvailabilityDetails.getPreviousFare()),
                        fsManagerSingleton.formatPrice(selectedAvailabilityDetails.getCabinList().get(0).getFare()));
                String cancelFlow = DensityUtils.formatText(getString(R.string.app_cancel_flow));
                DialogHelper.showTwoButtonDialog(getActivity(), dialogTitle, priceChangeMessage, cancelFlow, accept, acceptPriceChangeOnClickListener, yesOnClickListener);
            } else {
                Logger.error("Failed to showAcceptPriceChangeDialog selectedAvailabilityDetails is null");
            }
        } else {
            Logger.error("Failed to showAcceptPriceChangeDialog FlightSellingManager is null");
        }
    }

    /**
     * Marks the outbound selection as price-rejected, then reloads availability with the last
     * argument true; onRefreshUI later clears a rejected flag on the outbound selection it reads
     * and reports true. Exceptions are logged rather than rethrown, so a click cannot crash the
     * screen.
     */
    private void onAcceptPriceChange(View view) {
        try {
            FsaTarget outboundSingleton = SearchSession.getInstance(false);
            if (outboundSingleton != null && outboundSingleton.getSelectedAvailabilityDetails() != null) {
                outboundSingleton.getSelectedAvailabilityDetails().setPriceRejected(true);
            } else {
                Logger.error("showAcceptPriceChangeDialog " + (outboundSingleton == null ? "outboundSingleton" : "selectedAvailabilityDetails") + " is Null. Not loading availability data");
            }
            if (getActivity() != null) {
                ((NFSAvailabilityActivity) getActivity()).loadAvailability(availabilityListener, null, true);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Clears the rejected flag and reports onPriceChangeResult(false) without reloading;
     * exceptions are logged only.
     */
    private void onYesClicked(View view) {
        FsaTarget outboundSingleton = SearchSession.getInstance(false);
        try {
            if (outboundSingleton != null && outboundSingleton.getSelectedAvailabilityDetails() != null) {
                outboundSingleton.getSelectedAvailabilityDetails().setPriceRejected(false);
            } else {
                Logger.error("yesOnClickListener " + (outboundSingleton == null ? "outboundSingleton" : "selectedAvailabilityDetails") + " is null");
            }
            if (getActivity() != null) {
                ((NFSAvailabilityActivity) getActivity()).onPriceChangeResult(false);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Shows the substituted-airport notice only for a single-airport search whose airport was
     * substituted and whose notice has not yet been shown. setAirportDialogShown records it on the
     * session, so later calls from onRefreshUI or onPageShown skip it.
     */
    private void showAirportNotAvailableDialog(boolean inbound) {
        AirportFilter fsManagerSingleton = AirportFilter.getInstance();
        FsaTarget outboundSingleton = SearchSession.getInstance(inbound);
        if (fsManagerSingleton == null || outboundSingleton == null) {
            Logger.error("showAirportNotAvailableDialog " + (fsManagerSingleton == null ? "fsManagerSingleton" : "fsaTargetSingleton") + " is null");
        } else if (!fsManagerSingleton.isMultiAirportSearch() && outboundSingleton.isAirportSubstituted() && !outboundSingleton.isAirportDialogShown()) {
            String originalOriginAirportName = outboundSingleton.getOriginalOriginAirportName();
            String originalDestinationAirportName = outboundSingleton.getOriginalDestinationAirportName();
            SearchParams mFSSCurrentSearchParameters = fsManagerSingleton.getSearchParameters();
            if (mFSSCurrentSearchParameters != null) {
                String currentOriginCode = mFSSCurrentSearchParameters.getOrigin().getCityCode();
                String currentDestinationCode = mFSSCurrentSearchParameters.getDestination().getCityCode();
                // The inbound leg swaps the current city codes: with search origin A and
                // destination B, inbound passes B then A. The original airport names follow in
                // their stored order.
                String airportNotSupportedDialogText = String.format(getString(R.string.results_not_supported_airport_text),
                        inbound ? currentDestinationCode : currentOriginCode, inbound ? currentOriginCode : currentDestinationCode, originalOriginAirportName, originalDestinationAirportName);
                MessageDialogHelper.showDialog(getActivity(), "", airportNotSupportedDialogText);
                outboundSingleton.setAirportDialogShown();
            } else {
                Logger.error("showAirportNotAvailableDialog flightSellingSearchParameters is null");
            }
        }
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        animationView.setup(inbound);
        AirportFilter fsManagerSingleton = AirportFilter.getInstance();
        if (inbound) {
            if (fsManagerSingleton.getOutboundAvailabilityManager().getSelectedAvailabilityDetails() != null && fsManagerSingleton.getOutboundAvailabilityManager().getSelectedAvailabilityDetails().isPriceChanged()) {
                showAcceptPriceChangeDialog();
            }
        }
        showAirportNotAvailableDialog(inbound);
    }
}
