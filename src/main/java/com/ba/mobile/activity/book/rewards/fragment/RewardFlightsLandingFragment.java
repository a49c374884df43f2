/*
 * Landing screen for reward flights with two entry buttons. The broad search resets the search
 * state and loads locations through the host activity. The specific search opens the web page for
 * booking a flight with Avios. The fragment also reports the LOOK section, the home screen and a
 * fixed sales-flow label for analytics.
 */
package com.ba.mobile.activity.book.rewards.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ba.mobile.activity.book.rewards.RewardFlightsLandingActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyButton;

import java.util.Map;

import unnamed.WebPageType;
import unnamed.ContextDataKey;
import unnamed.AppScreen;
import unnamed.ViewIds;
import unnamed.ThrottledClickListener;
import unnamed.LayoutIds;
import unnamed.RewardFlightsHelper;
import unnamed.AppSection;
import unnamed.RewardSearchState;

@SuppressWarnings("ConstantConditions")
public class RewardFlightsLandingFragment extends Hilt_RewardFlightsLandingFragment {

  /**
   * Both buttons use a ThrottledClickListener built with 2000L, so rapid repeat taps within that
   * interval do not start the action again.
   */
  public final void setUpButtons(@NonNull View rootView) {
    ((MyButton) rootView.findViewById(ViewIds.broadSearchButton)).setOnClickListener(new ThrottledClickListener(
        2000L) {
      @Override public void onDebouncedClick(View v) {
        // The shared search state is cleared before loading, so a new broad search does not
        // inherit earlier selections.
        RewardSearchState.clearInstance();
        // The host activity must be a RewardFlightsLandingActivity; any other host makes this cast
        // throw.
        RewardFlightsHelper.loadLocations((RewardFlightsLandingActivity) getActivity());
      }
    });

    ((MyButton) rootView.findViewById(ViewIds.specificSearchButton))
        .setOnClickListener(
            new ThrottledClickListener(2000L) {
              @Override
              public void onDebouncedClick(View v) {
                // Only the page id is passed; unlike the summary screen's hand-off, no URL
                // parameter is added.
                Intent intent = new Intent(getActivity(), MobileWebActivity.class);
                intent.putExtra(
                    IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
                    WebPageType.BOOK_FLIGHT_WITH_AVIOS.getId()
                );
                getActivity().startActivity(intent);
              }
            }
        );
  }

  //Returns section.
  @NonNull
  @Override
  public AppSection getScreenSection() {
    return AppSection.LOOK;
  }

  //Pass the sales flow to the analytics.
  @Override public Map<String, Object> getAnalyticsContext() {
    Map<String, Object> analyticsContext = super.getAnalyticsContext();
    // Adds the reward flights sales-flow label on top of the entries the base class supplies.
    analyticsContext.put(ContextDataKey.SALES_FLOW.contextDataKey, "Reward Flights");
    return analyticsContext;
  }

  //Returns the Screen metadata object.
  @Override
  public AppScreen getScreenState() {
    return AppScreen.REWARDSFLIGHTS_HOME;
  }

  //Inflate the View.
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    View rootView = inflater.inflate(LayoutIds.reward_flights_landing_frag, container, false);

    // The buttons are wired right after inflation, before the view is returned.
    setUpButtons(rootView);
    return rootView;
  }
}
