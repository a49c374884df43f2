/*
 * Shows a check-in summary for one journey passed in through an Intent extra. onCreate validates
 * the extra before touching the layout and finishes with a logged error if the bundle, the
 * journey, its travelers or its flights are missing or empty. Only then does it inflate
 * native_checkin_act, bind the views, and give SummaryAdapter a list made of a heading with the
 * final destination, one flight list item and one item per traveler. The complete-check-in button
 * is enabled from the journey's availability and pending flags.
 */
package com.ba.mobile.nativecheckin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.nativecheckin.model.local.LocalJourney;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlightListItem;
import unnamed.HeadingItem;
import unnamed.PageType;
import unnamed.SpacingDecoration;
import unnamed.SummaryAdapter;
import unnamed.SummaryItem;

public class NativeCheckinSummaryActivity extends MyActivity {

    private static final String LOG_TAG = "NativeCheckinSummaryActivity";

    @BindView(R.id.summary_list) RecyclerView summaryList;
    @BindView(R.id.complete_checkin) Button completeCheckin;

    private SummaryAdapter adapter;

    /**
     * Pairs with onCreate: the journey is stored under EXTRA_LOCAL_JOURNEY and read back with
     * getParcelable under the same key, so renaming the key on one side breaks the screen.
     */
    public static Intent createIntent(Context context, LocalJourney localJourney) {
        final Intent intent = new Intent(context, NativeCheckinSummaryActivity.class);
        intent.putExtra("EXTRA_LOCAL_JOURNEY", localJourney);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Validation runs before setContentView, so a rejected start finishes without inflating or
        // binding anything.
        Bundle intentExtras = getIntent().getExtras();
        if (intentExtras == null) {
            finishWithError("No intent extras passed. Finishing Native checkin summary activity");
            return;
        }

        final LocalJourney localJourney = intentExtras.getParcelable("EXTRA_LOCAL_JOURNEY");

        if (localJourney == null) {
            finishWithError("Passed a null journey. Finishing Native checkin summary activity");
            return;
        }

        // CollectionUtils.isEmpty treats null and empty collections alike.
        if (CollectionUtils.isEmpty(localJourney.getTravelers())) {
            finishWithError("Passed a null or empty travelers. Finishing Native checkin summary activity");
            return;
        }

        // This check also guarantees that getFinalDestination has a last flight to read.
        if (CollectionUtils.isEmpty(localJourney.getFlights())) {
            finishWithError("Passed a null or empty flights. Finishing Native checkin summary activity");
            return;
        }

        setContentView(R.layout.native_checkin_act);
        setToolbarVisible(false);
        setToolbarTitle(getString(R.string.native_checkin_title).toUpperCase());
        // Must follow setContentView, since the bound ids live in native_checkin_act.
        ButterKnife.bind(this);

        adapter = new SummaryAdapter(buildSummaryItems(localJourney));

        summaryList.addItemDecoration(createSpacingDecoration());
        summaryList.setAdapter(adapter);
        // Tells RecyclerView that changes to the adapter's contents do not change the list's own
        // size.
        summaryList.setHasFixedSize(true);

        completeCheckin.setOnClickListener(v -> {
            onCompleteClicked(v);
        });

        // Enable the complete checkin button if flights are checkin available
        // OR the journey has a pending checkin
        final boolean flightsAreCheckinAvailable = localJourney.isCheckinAvailable();
        final boolean hasPendingCheckin = localJourney.hasPendingCheckin();
        // Enabled when either flag is true; with both false the button stays disabled.
        completeCheckin.setEnabled(flightsAreCheckinAvailable || hasPendingCheckin);
    }

    private static void onCompleteClicked(View v) {
        Log.d(LOG_TAG, "completeCheckin CLICKED");
    }

    private void finishWithError(String errorMessage) {
        Log.e(LOG_TAG, errorMessage);
        finish();
    }

    private SpacingDecoration createSpacingDecoration() {
        final SpacingDecoration spacingDecoration = new SpacingDecoration(this, 1);

        // Only the first margin argument is set, to native_checkin_margin_large_extra_extra in
        // pixels; the other three are zero.
        spacingDecoration.setMargins(
            getResources().getDimensionPixelSize(R.dimen.native_checkin_margin_large_extra_extra),
            0,
            0,
            0);

        spacingDecoration.setSpacing(1);

        return spacingDecoration;
    }

    @Override
    public String getScreenName() {
        return PageType.NATIVE_CHECKIN.name();
    }

    /**
     * The order is fixed: the heading, then one item wrapping all flights, then the travelers in
     * list order; e.g. two travelers give four items. Travelers are added directly, so their
     * element type must be a SummaryItem.
     */
    private List<SummaryItem> buildSummaryItems(LocalJourney localJourney) {
        List<SummaryItem> list = new ArrayList<>();
        list.add(new HeadingItem(getFinalDestination(localJourney)));
        list.add(new FlightListItem(localJourney.getFlights()));
        list.addAll(localJourney.getTravelers());
        return list;
    }

    private String getFinalDestination(LocalJourney localJourney) {
        // Index of the last flight, e.g. 2 for three legs; this relies on onCreate having rejected
        // an empty flight list.
        int finalIndex = localJourney.getFlights().size() - 1;
        return localJourney.getFlights().get(finalIndex).getArrival().getCityName();
    }
}
