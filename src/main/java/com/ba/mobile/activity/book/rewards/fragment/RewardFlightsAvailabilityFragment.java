/*
 * Shows the date-selection step of a reward search: route, cabin, trip type, passenger summary and
 * one or two availability calendar modules. A continue button opens the summary activity.
 * onCreateView inflates the layout and calls initViews, which first checks availability for the
 * selected destination and may show a dialog, then fills the labels and sets up the modules. Any
 * exception during that setup is logged, and the remaining steps are skipped. refreshDuration and
 * refreshReturn recompute the stay length from the chosen days and reload the return calendar, but
 * only for return trips.
 */
package com.ba.mobile.activity.book.rewards.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ba.mobile.activity.book.rewards.RewardFlightSummaryActivity;
import com.ba.mobile.connect.json.rewardflight.availability.JourneyAvailability;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.module.RewardFlightsAvailabilityModule;

import java.util.HashMap;

import unnamed.StringResources;
import unnamed.AppScreen;
import unnamed.RewardFlightUtils;
import unnamed.ErrorLogger;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.RewardFlightPlanStorage;
import unnamed.ThrottledClickListener;
import unnamed.LayoutIds;
import unnamed.RewardFlightsHelper;
import unnamed.PluralsIds;
import unnamed.AppSection;
import unnamed.DateUtils2;
import unnamed.MessageDialogHelper;
import unnamed.RewardSearchState;

/**
 * A simple {@link Fragment} subclass used to display the calendars.
 */
public class RewardFlightsAvailabilityFragment extends Hilt_RewardFlightsAvailabilityFragment {

  public MyTextView journeyTypeLabel;
  public RewardFlightsAvailabilityModule departModule;
  public RewardFlightsAvailabilityModule returnModule;
  public MyTextView durationLabel;
  public LinearLayout durationLayout;

  /**
   * Shows at most one dialog. The branch order decides which one. A return trip with nothing on
   * either leg gets the both-ways message. Otherwise, a return trip with no inbound availability
   * gets the inbound message. Otherwise, any trip with no outbound availability gets the outbound
   * message. For example, a return trip whose outbound has dates but whose inbound is neither
   * selectable nor available gets the inbound message.
   */
  public final void checkAvailability() {
    // The journey availability map is looked up by the selected location's code, so it holds that
    // destination's data only.
    HashMap<String, JourneyAvailability> availabilityMap =
        (HashMap) RewardSearchState.getInstance().getJourneyAvailabilityMap()
            .get(RewardSearchState.getInstance().getSelectedLocation().getCode());

    if (RewardFlightPlanStorage.isReturnJourney()
        && !RewardFlightUtils.isOutboundAvailable(availabilityMap)
        && !RewardFlightUtils.isInboundAvailable(availabilityMap)
        && !RewardFlightUtils.isOutboundSelectable(availabilityMap)
        && !RewardFlightUtils.isInboundSelectable(availabilityMap)) {
      MessageDialogHelper.showDialog(
          getActivity(),
          null,
          getString(StringIds.rff_no_matching_dates_outbound_inbound)
      );
    } else if (RewardFlightPlanStorage.isReturnJourney()
        && !RewardFlightUtils.isInboundSelectable(availabilityMap)
        && !RewardFlightUtils.isInboundAvailable(availabilityMap)) {
      MessageDialogHelper.showDialog(
          getActivity(),
          null,
          getString(StringIds.rff_no_matching_dates_inbound)
      );
    } else if (!RewardFlightUtils.isOutboundSelectable(availabilityMap)
        && !RewardFlightUtils.isOutboundAvailable(availabilityMap)) {
      MessageDialogHelper.showDialog(
          getActivity(),
          null,
          getString(StringIds.rff_no_matching_dates_outbound)
      );
    }
  }

  public void initViews(View view) {
    // Everything after this call shares one try block, so an exception leaves later views and the
    // modules unset.
    try {
      checkAvailability();

      MyTextView fromLabel = view.findViewById(ViewIds.fromLabel);
      fromLabel.setText(RewardFlightsHelper.extractLocationCode(
          RewardFlightPlanStorage.getFromLocation()
      ));

      MyTextView toLabel = view.findViewById(ViewIds.toLabel);
      toLabel.setText(RewardFlightsHelper.extractLocationCode(
          RewardSearchState.getInstance().getSelectedLocation()
      ));

      MyTextView classLabel = view.findViewById(ViewIds.classLabel);
      classLabel.setText(RewardFlightPlanStorage.getCabin().getDisplayName());

      // durationLayout is found for every trip type, so one-way trips can hide it.
      durationLayout = view.findViewById(ViewIds.durationLL);
      journeyTypeLabel = view.findViewById(ViewIds.journeyTypeLabel);

      if (RewardFlightPlanStorage.isReturnJourney()) {

        journeyTypeLabel.setText(StringResources.return_trip);

        // durationLabel is assigned only for return trips. setDuration writes to it, which is why
        // refreshDuration checks the trip type first.
        durationLabel = view.findViewById(ViewIds.durationLabel);
        // The initial stay length comes from the search window: end date first, then start date.
        setDuration(DateUtils2.daysBetween(
            RewardSearchState.getInstance().getEndDate(),
            RewardSearchState.getInstance().getStartDate()
        ));
      } else {
        journeyTypeLabel.setText(StringResources.one_way_trip);
        durationLayout.setVisibility(View.GONE);
      }

      MyTextView passengerNumberLabel = view.findViewById(ViewIds.passengerNumberLabel);
      passengerNumberLabel.setText(buildPassengerSummary(
          RewardFlightPlanStorage.getAdults(),
          RewardFlightPlanStorage.getYoungAdults(),
          RewardFlightPlanStorage.getChildren(),
          RewardFlightPlanStorage.getInfants()
      ));

      view.findViewById(ViewIds.continueBtn)
          .setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onDebouncedClick(View v) {
              // The summary activity reads its data from the shared storage and state, so the
              // intent carries no extras.
              Intent intent = new Intent(getActivity(), RewardFlightSummaryActivity.class);
              getActivity().startActivity(intent);
            }
          });

      departModule = view.findViewById(ViewIds.availabilityModuleDepart);
      returnModule = view.findViewById(ViewIds.availabilityModuleReturn);

      setupModules();
    } catch (Exception e) {
      ErrorLogger.logException(e);
    }
  }

  /**
   * The direction and the day list must be set before module.setUp, which builds the calendar from
   * them.
   */
  public final void setupModule(RewardFlightsAvailabilityModule module, boolean isReturn) {
    module.setIsReturn(isReturn);
    module.setDailyAvailabilityObjectList(
        isReturn
            ? RewardSearchState.getInstance().getReturnDays()
            : RewardSearchState.getInstance().getDepartureDays()
    );
    module.setUp();
  }

  /**
   * Uses the dates of the selected inbound and outbound days rather than the search window.
   */
  public void refreshDuration() {
    if (RewardFlightPlanStorage.isReturnJourney()) {
      setDuration(
          DateUtils2.daysBetween(
              RewardSearchState.getInstance().getAvailability(true).getDate(),
              RewardSearchState.getInstance().getAvailability(false).getDate()
          )
      );
    }
  }

  public void refreshReturn() {
    if (RewardFlightPlanStorage.isReturnJourney()) {
      // Only the return calendar is refreshed; the depart module is left as it is.
      returnModule.refresh();
    }
  }

  public final void setDuration(int duration) {
    // The duration both chooses the plural form and fills the number: 7 yields the plural
    // resource's form for seven with 7 inserted.
    durationLabel.setText(getResources().getQuantityString(PluralsIds.rff_duration, duration, duration));
  }

  public void setupModules() {
    // The depart module is always set up. The return module is set up only for return trips and
    // hidden otherwise.
    setupModule(departModule, false);
    boolean isReturn = RewardFlightPlanStorage.isReturnJourney();

    if (!isReturn) {
      returnModule.setVisibility(View.GONE);
    } else {
      setupModule(returnModule, true);
    }
    // Runs after both modules are ready, replacing the duration set in initViews with one taken
    // from the selected days.
    refreshDuration();
  }

  @Override
  public AppSection getScreenSection() {
    return AppSection.LOOK;
  }

  @Override
  public AppScreen getScreenState() {
    return AppScreen.REWARDSFLIGHTS_RESULTS_SELECT_DATES;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {

    View view = inflater.inflate(LayoutIds.reward_flights_availability_frag, container, false);
    initViews(view);
    return view;
  }
}
