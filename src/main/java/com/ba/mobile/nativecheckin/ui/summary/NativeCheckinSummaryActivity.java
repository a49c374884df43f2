/*
 * Shows a summary of one check-in journey and drives its acceptance. newIntent packs a
 * LocalJourney, and onCreate finishes with RESULT_CANCELED if the extras, journey, travelers or
 * flights are missing; otherwise it builds the list and observes the view model's acceptance
 * results. The continue button opens the restricted-items dialog (request 1), and an OK result
 * there calls acceptJourney. Statuses then arrive through handleAcceptanceStatus, which shows
 * progress, shows an error dialog (request 2), or finishes with a download flag. journey and
 * progressDialog are shared by these callbacks.
 */
package com.ba.mobile.nativecheckin.ui.summary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.nativecheckin.model.local.LocalFlight;
import com.ba.mobile.nativecheckin.model.local.LocalJourney;
import com.ba.mobile.nativecheckin.model.local.LocalTraveler;
import com.ba.mobile.nativecheckin.ui.restricted.NativeCheckinRestrictedItemsDialog;
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenErrorDialog;
import com.ba.mobile.ui.dlcomponents.DlDialog;
import com.ba.mobile.ui.dlcomponents.DlProgressDialog;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.ContextDataKey;
import unnamed.AppSection;
import unnamed.AppScreen;
import unnamed.Resource;
import unnamed.NativeCheckinSummaryViewModel;
import unnamed.NativeCheckinViewModelFactory;
import unnamed.NativeCheckinTrackingHelper;
import unnamed.LocalAcceptance;
import unnamed.FlightListItem;
import unnamed.SummaryItem;
import unnamed.SummaryItemDecoration;
import unnamed.NativeCheckinSummaryAdapter;
import unnamed.HeadingItem;
import unnamed.Logger;

public class NativeCheckinSummaryActivity extends MyActivity implements View.OnClickListener, DlDialog.DialogResultListener {
    /**
     * Boolean result extra: true after a confirmed check-in, false after the user confirms the
     * error dialog.
     */
    private static final String EXTRA_DOWNLOAD_BOARDING_PASS = "EXTRA_DOWNLOAD_BOARDING_PASS";
    private static final String EXTRA_LOCAL_JOURNEY = "EXTRA_LOCAL_JOURNEY";

    private LocalJourney journey;

    @BindView(R.id.native_checkin_continue)
    Button continueCheckin;

    /**
     * Non-null only while a progress dialog started by showProgress is showing.
     */
    private DlProgressDialog progressDialog;
    private NativeCheckinSummaryViewModel viewModel;
    private NativeCheckinSummaryAdapter adapter;

    @BindView(R.id.native_checkin_summary_list)
    RecyclerView summaryList;

    public NativeCheckinViewModelFactory viewModelFactory = new NativeCheckinViewModelFactory();

    public NativeCheckinTrackingHelper trackingHelper = new NativeCheckinTrackingHelper();

    /**
     * LocalJourney is read back with getParcelable in onCreate, so it travels as a Parcelable
     * extra.
     */
    public static Intent newIntent(Context context, LocalJourney journey) {
        Intent intent = new Intent(context, NativeCheckinSummaryActivity.class);
        intent.putExtra(EXTRA_LOCAL_JOURNEY, journey);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Each failed check returns before setContentView, so no views, adapter or view model are
        // created on these paths.
        if (extras == null) {
            finishWithError("No intent extras passed. Finishing Native checkin summary activity");
            return;
        }

        journey = extras.getParcelable(EXTRA_LOCAL_JOURNEY);

        if (journey == null) {
            finishWithError("Passed a null journey. Finishing Native checkin summary activity");
            return;
        }

        if (CollectionUtils.isEmpty(journey.getTravelers())) {
            finishWithError("Passed a null or empty travelers. Finishing Native checkin summary activity");
            return;
        }

        // At least one flight is needed because buildTitle reads the first and last flights.
        if (CollectionUtils.isEmpty(journey.getFlights())) {
            finishWithError("Passed a null or empty flights. Finishing Native checkin summary activity");
            return;
        }

        setContentView(R.layout.activity_native_checkin_summary);
        setToolbarTitle(getString(R.string.toolbar_title_checkin).toUpperCase());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // An activity-scoped ViewModelProvider returns the same view model across configuration
        // changes.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(NativeCheckinSummaryViewModel.class);

        adapter = new NativeCheckinSummaryAdapter(this, buildSummaryItems(journey));
        summaryList.addItemDecoration(createItemDecoration());
        summaryList.setAdapter(adapter);
        summaryList.setHasFixedSize(true);

        viewModel.getAcceptance().observe(this, this::handleAcceptanceStatus);

        boolean isAccepted = journey.getAccepted();
        boolean isEligibleForCheckin = journey.isEligible();
        // The button is enabled if the journey is either already accepted or eligible: for
        // example, accepted false and eligible true leaves it enabled.
        continueCheckin.setEnabled(isAccepted || isEligibleForCheckin);

        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(AppSection.CHECK_IN, ContextDataKey.NATIVE_CHECKIN_STARTED));
    }

    @Override
    public void onDestroy() {
        if (viewModel != null) {
            // Resets the view model's check-in state on destroy; viewModel is null when onCreate
            // exited early.
            viewModel.setCheckinState(false, -1);
        }
        super.onDestroy();
    }

    private void handleAcceptanceStatus(Resource<LocalAcceptance> resource) {
        // A missing resource or an empty status is treated like a failure.
        if (resource == null || StringUtils.isEmpty(resource.getStatus())) {
            showError("No data posted on the NativeCheckin Acceptance Response");
            return;
        }

        // Statuses are plain strings: LOADING only shows progress, SUCCESS goes on to validate the
        // data, and any unrecognised value ends in the error dialog.
        switch (resource.getStatus()) {
            case "SUCCESS":
                Logger.info("handleNativeCheckinAcceptanceResult: SUCCESS");
                handleAcceptance(resource.getData());
                break;
            case "LOADING":
                showProgress();
                break;
            case "NO_INTERNET":
                showError("Trying to get NativeCheckin Acceptance - No Internet connection");
                break;
            case "OAUTH_ERROR":
                showError("OAuth Error : " + resource.getMessage());
                break;
            case "ERROR":
                showError("Error status posted on the NativeCheckin Acceptance Response " + resource.getMessage());
                break;
            default:
                showError("Unknown status posted on the NativeCheckin Acceptance Response " + resource.getStatus());
                break;
        }
    }

    private void handleAcceptance(LocalAcceptance acceptance) {

        if (acceptance == null) {
            showError("No LocalAcceptance data posted on the NativeCheckin Acceptance Response");
            return;
        }

        // A result for a different journey id is rejected, even when it reports a check-in.
        if (!journey.getId().equals(acceptance.getJourneyId())) {
            showError("NativeCheckin Acceptance Response Journey ID does not match the Journey requested");
            return;
        }

        if (acceptance.isCheckedIn()) {
            trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(AppSection.CHECK_IN, ContextDataKey.NATIVE_CHECKIN_COMPLETED));

            // The result is set and finish is requested first; the progress dialog is dismissed
            // afterwards.
            finishWithResult(true);
            dismissProgress();
        } else {
            showError("Journey " + journey.getId() + " did not checkin successfully");
        }
    }

    /**
     * Every failure path goes through here: it logs, tracks a failed check-in, hides progress and
     * shows the error dialog with request code 2, which onDialogResult handles.
     */
    private void showError(String error) {
        Logger.error(error);
        trackEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, adobeEvarsProvider.getInteractionData(AppSection.CHECK_IN, ContextDataKey.NATIVE_CHECKIN_FAILED));
        dismissProgress();
        DlCloseableFullScreenErrorDialog errorDialog = DlCloseableFullScreenErrorDialog.newInstance(R.string.error_check_details_again);
        errorDialog.setResultListener(this);
        errorDialog.show(getSupportFragmentManager(), DlCloseableFullScreenErrorDialog.TAG, 2);
    }

    private SummaryItemDecoration createItemDecoration() {
        SummaryItemDecoration itemDecoration = new SummaryItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The same 20dp value is used for the left and right margins, with none at the top or
        // bottom.
        int divider = getResources().getDimensionPixelSize(R.dimen.dimen_20dp);
        itemDecoration.setMargins(divider, 0, divider, 0);
        return itemDecoration;
    }

    /**
     * Items are a heading, then the flight list, then each traveler followed by their infant if
     * present. For example, two travelers where only the first has an infant gives heading,
     * flights, traveler 1, infant 1, traveler 2, which is 5 items.
     */
    private List<SummaryItem> buildSummaryItems(LocalJourney journey) {
        List<SummaryItem> travelers = new ArrayList<>();
        travelers.add(new HeadingItem(buildTitle(journey)));
        travelers.add(new FlightListItem(journey.getFlights()));

        for (LocalTraveler traveler : journey.getTravelers()) {
            travelers.add(traveler);
            if (traveler.hasInfant()) {
                travelers.add(traveler.getInfant());
            }
        }

        return travelers;
    }

    private String buildTitle(LocalJourney journey) {
        List<LocalFlight> flights = journey.getFlights();
        // With a single flight, the last index is 0, so both city names come from that one flight.
        int lastFlightIndex = flights.size() - 1;
        return getString(R.string.native_checkin_summary_text_summary,
                flights.get(0).getDeparture().getCityName(),
                flights.get(lastFlightIndex).getArrival().getCityName());
    }

    private void finishWithError(String error) {
        Logger.error(error);
        // Cancelled with no result data, so the caller gets no download flag.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.CHECK_IN;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.NATIVE_CHECKIN_HOME;
    }

    @Override
    public Map<String, Object> getTrackingParams() {
        Map<String, Object> contextMap = super.getTrackingParams();

        // Reports 0 passengers when the travelers list is null or empty.
        contextMap.put(ContextDataKey.PASSENGER_COUNT.contextDataKey, CollectionUtils.isEmpty(journey.getTravelers()) ? 0 : journey.getTravelers().size());
        contextMap.put(ContextDataKey.PAX_SPLIT.contextDataKey, trackingHelper.getPaxSplit(journey.getTravelers()));
        contextMap.put(ContextDataKey.ROUTE_EVAR.contextDataKey, trackingHelper.getRoute(journey.getFlights()));
        return contextMap;
    }

    @Override
    public void onClick(View view) {
        // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is not a list row, and
        // that value is passed to the adapter unchanged.
        int position = summaryList.getChildAdapterPosition(view);
        adapter.onItemClicked(position);
    }

    public void showRestrictedItemsDialog() {
        NativeCheckinRestrictedItemsDialog dialog = NativeCheckinRestrictedItemsDialog.newInstance();
        dialog.setResultListener(this);
        // Request code 1 marks this dialog's result in onDialogResult.
        dialog.show(getSupportFragmentManager(), NativeCheckinRestrictedItemsDialog.TAG, 1);
    }

    public void showProgress() {
        // Repeated LOADING statuses reuse the open dialog instead of stacking new ones.
        if (progressDialog == null) {
            progressDialog = DlProgressDialog.newInstance(R.string.in_progress_message);
            progressDialog.show(getSupportFragmentManager(), DlProgressDialog.TAG);
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @OnClick(R.id.native_checkin_continue)
    public void onClickContinueCheckin() {
        showRestrictedItemsDialog();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle info) {
        // An OK result from the restricted-items dialog starts acceptance. The outcome comes back
        // through the observer set in onCreate, and any other result leaves the summary open.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (journey != null) {
                    viewModel.acceptJourney(journey.getId());
                } else {
                    Logger.error("Ignoring complete checkin click because journey is null");
                }
            }
        } else if (requestCode == 2) {
            // Confirming the error dialog closes the activity with the download flag set to false;
            // other results keep the screen open.
            if (resultCode == RESULT_OK) {
                finishWithResult(false);
            }
        } else {
            Logger.error("Unknown onDialogResult requestCode: %s", requestCode);
        }
    }

    /**
     * Returns RESULT_OK with the download flag; both the success path and the error-dialog path
     * end here.
     */
    private void finishWithResult(boolean download) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DOWNLOAD_BOARDING_PASS, download);
        setResult(RESULT_OK, intent);
        finish();
    }
}
