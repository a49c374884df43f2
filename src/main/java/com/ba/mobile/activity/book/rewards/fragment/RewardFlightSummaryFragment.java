/*
 * Shows the chosen reward trip before booking and hands off to a web booking page. The summary
 * covers passenger mix, cabin and trip type, and the outbound and optional inbound route and date.
 * bindViews runs from onViewCreated and reads RewardFlightPlanStorage and the RewardSearchState
 * singleton. While it fills the views, it records travel dates in contextData. getAnalyticsContext
 * later merges that map with passenger figures from screenTracker, so analytics gathered before
 * the view is created carry no dates.
 */
package com.ba.mobile.activity.book.rewards.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.connect.json.rewardflight.availability.DailyAvailability;
import com.ba.mobile.connect.messagefactory.BookFlightMessageFactory;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.WebPageType;
import unnamed.ContextDataKey;
import unnamed.StringResources;
import unnamed.AppScreen;
import unnamed.ViewIds;
import unnamed.RewardFlightPlanStorage;
import unnamed.ThrottledClickListener;
import unnamed.LayoutIds;
import unnamed.AppSection;
import unnamed.DateUtils2;
import unnamed.ErrorStringIds;
import unnamed.RewardSearchState;

/**
 * A simple {@link Fragment} subclass used to display a summary of the users reward
 * selection before booking.
 */
public class RewardFlightSummaryFragment extends Hilt_RewardFlightSummaryFragment {

  /**
   * Filled by bindViews with the outbound date, and with the inbound date for return trips only.
   * Entries persist in the map across calls.
   */
  public Map<String, Object> contextData = new HashMap<>();

  private void bindViews() {
    MyTextView passengerMix = (MyTextView) requireView().findViewById(ViewIds.passengerMix);
    // The four counts come straight from RewardFlightPlanStorage and are formatted by the
    // inherited buildPassengerSummary.
    passengerMix.setText(buildPassengerSummary(RewardFlightPlanStorage.getAdults(),
        RewardFlightPlanStorage.getYoungAdults(),
        RewardFlightPlanStorage.getChildren(),
        RewardFlightPlanStorage.getInfants())
    );

    MyTextView journeyType = (MyTextView) requireView().findViewById(ViewIds.journeyType);
    boolean isReturn = RewardFlightPlanStorage.isReturnJourney();

    // The cabin name and the return or one-way label are formatted together into one
    // journey-details line.
    journeyType.setText(
        getString(
            StringResources.rewards_find_flights_journey_details,
            RewardFlightPlanStorage.getCabin().getDisplayName(),
            getString(isReturn ? StringResources.return_trip : StringResources.one_way_trip)
        )
    );

    TextView obRoute = requireView().findViewById(ViewIds.obRoute);
    TextView ibRoute = requireView().findViewById(ViewIds.ibRoute);
    TextView obDate = requireView().findViewById(ViewIds.obDate);
    TextView ibDate = requireView().findViewById(ViewIds.ibDate);

    // The outbound route puts the origin code first and the selected destination code second,
    // formatted through the dash_separator string.
    obRoute.setText(
        getString(
            ErrorStringIds.dash_separator,
            RewardFlightPlanStorage.getFromLocation().getCode(),
            RewardSearchState.getInstance().getSelectedLocation().getCode()
        )
    );
    DailyAvailability selectedOutboundDay =
        RewardSearchState.getInstance().getAvailability(false);
    // The date field is left empty when no outbound day has been selected.
    obDate.setText(
        selectedOutboundDay != null
            ? RewardSearchState.getInstance().getAvailability(false).getShortDate()
            : ""
    );

    //Add to cmp object
    contextData.put(
        ContextDataKey.OUTBOUND_DATE.contextDataKey,
        DateUtils2.dashDateFormat().format(RewardSearchState.getInstance().getStartDate())
    );

    // Return trips show the inbound row with the route reversed: destination first, then origin.
    if (isReturn) {
      ibRoute.setVisibility(View.VISIBLE);
      ibDate.setVisibility(View.VISIBLE);
      ibRoute.setText(
          getString(
              ErrorStringIds.dash_separator,
              RewardSearchState.getInstance().getSelectedLocation().getCode(),
              RewardFlightPlanStorage.getFromLocation().getCode()
          )
      );
      // Inside this branch isReturn is true, so this asks for the inbound day, the same as
      // getAvailability(true) below.
      DailyAvailability selectedInboundDay =
          RewardSearchState.getInstance().getAvailability(isReturn);

      ibDate.setText(
          selectedInboundDay != null
              ? RewardSearchState.getInstance().getAvailability(true).getShortDate()
              : ""
      );
      // The return-trip image is shown or hidden along with the inbound route and date views.
      requireView().findViewById(ViewIds.returnTripImage).setVisibility(View.VISIBLE);

      //Add to cmp object
      contextData.put(
          ContextDataKey.INBOUND_DATE.contextDataKey,
          DateUtils2.dashDateFormat().format(RewardSearchState.getInstance().getEndDate())
      );
    } else {
      // One-way trips hide every inbound view, and no inbound date is added to contextData.
      ibRoute.setVisibility(View.GONE);
      ibDate.setVisibility(View.GONE);
      requireView().findViewById(ViewIds.returnTripImage).setVisibility(View.GONE);
    }

    MyButton continueBtn = requireView().findViewById(ViewIds.continueBtn);
    continueBtn.setOnClickListener(
        new ThrottledClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            // The redemption query is passed to the web screen as its URL parameter, alongside the
            // BOOK_REWARD_FLIGHT page id.
            String url = BookFlightMessageFactory.buildRedemptionQuery();

            Intent webIntent = new Intent(getActivity(), MobileWebActivity.class);
            webIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key, url);
            webIntent.putExtra(
                IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                WebPageType.BOOK_REWARD_FLIGHT.getId()
            );

            getActivity().startActivity(webIntent);
          }
        }
    );
  }

  @NonNull
  @Override
  public AppSection getScreenSection() {
    return AppSection.LOOK;
  }

  @Override
  public Map<String, Object> getAnalyticsContext() {
    Map<String, Object> analyticsContext = super.getAnalyticsContext();
    // contextData is copied in before the fixed keys, so any of those keys also present in
    // contextData take the values set below.
    analyticsContext.putAll(contextData);

    analyticsContext.put(
        ContextDataKey.PAX_SPLIT.contextDataKey,
        screenTracker.getRewardPassengerBreakdown()
    );
    analyticsContext.put(
        ContextDataKey.PASSENGER_COUNT.contextDataKey,
        screenTracker.getPassengerCount()
    );
    // The SEARCH entry is given the ONE key's string as its value.
    analyticsContext.put(
        ContextDataKey.SEARCH.contextDataKey,
        ContextDataKey.ONE.contextDataKey
    );
    return analyticsContext;
  }

  @Override
  public AppScreen getScreenState() {
    return AppScreen.REWARDSFLIGHTS_RESULTS_CONFIRM_CRITERIA;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(LayoutIds.reward_flights_summary_frag, container, false);
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // bindViews relies on requireView, so it runs here once the view exists; calling it from
    // onCreateView would throw, because the view is not set yet.
    super.onViewCreated(view, savedInstanceState);
    bindViews();
  }
}
