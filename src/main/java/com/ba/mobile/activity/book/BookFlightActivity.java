/*
 * Hosts the book flight screen as a ViewPager of tabs: plan a trip and lowest price per year, plus
 * recent searches and reward flights when CheckinFlow is enabled. On create it starts loading
 * reward flight locations if none are cached, builds the pages, then picks the starting tab from
 * intent extras. Results from the airport and date pickers are routed into the PlanFragment, and
 * lowest price results into the lowest price tab, both held through the public setters.
 * PageChangeListener keeps the navigation item and the tracked event in step with the selected
 * page, and rewardFlightsCallback opens BookRewardFlightsActivity when a reward flights load
 * succeeds.
 */
package com.ba.mobile.activity.book;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.fragment.PlanFragment;
import com.ba.mobile.activity.book.fragment.RecentSearchesFragment;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPricePerYearFragment;
import com.ba.mobile.activity.book.rewards.BookRewardFlightsActivity;
import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsLandingFragment;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.model.Airport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BookPagerAdapter;
import unnamed.CheckinFlow;
import unnamed.CheckinStatusInfo;
import unnamed.ContextDataKey;
import unnamed.DateUtils;
import unnamed.DialogHelper;
import unnamed.ErrorReporter;
import unnamed.NavigationTracker;
import unnamed.ResourceStrings;
import unnamed.RewardSearchState;
import unnamed.RewardFlightsLoader;
import unnamed.ServiceCallback;
import unnamed.NetworkMonitor;

public class BookFlightActivity extends MyActivity {

	/**
	 * Reused across date results: it is cleared at each date selection, then filled and sent with
	 * the date selection event.
	 */
	final Map contextData = new HashMap<>();
	private ViewPager viewPager;
    /**
     * Tab header views. rssTab and rewardFlightsTab are hidden in initViews when CheckinFlow is
     * off.
     */
    private LinearLayout bookTab, rssTab, lppmTab, rewardFlightsTab;
	/**
	 * Stays null until setPlanFragment is called. The airport and date branches of
	 * onActivityResult depend on it being set.
	 */
	private PlanFragment planFragment;
	private RecentSearchesFragment recentSearchesFragment;
    private LowestPricePerYearFragment lowestPricePerYearFragment;
	/**
	 * Handed to BookPagerAdapter in initViews rather than registered on the pager directly.
	 */
	private PageChangeListener pageChangeListener = new PageChangeListener();
    private BookPagerAdapter pagerAdapter;

    public void openRewardFlights() {
        startActivity(new Intent(this, BookRewardFlightsActivity.class));
    }

    /**
     * Returned by getRewardFlightsCallback. onSuccess opens the reward flights screen, and onError
     * picks the dialog by connectivity.
     */
    ServiceCallback rewardFlightsCallback = new ServiceCallback<RewardFlightsLocations>() {
        @Override
        public void onError(String code, String message) {
            // When offline, a no-connection dialog is shown instead of the generic reward flights
            // error, whatever code and message arrived.
            if (!NetworkMonitor.get().isConnected()) {
                DialogHelper.showNoConnectionDialog(BookFlightActivity.this, Boolean.valueOf(false));
            } else {
                DialogHelper.showDialog(BookFlightActivity.this, null, ResourceStrings.getString(R.string.rff_generic_error), false);
            }
        }

        @Override
        public void onSuccess(RewardFlightsLocations info) {
            openRewardFlights();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.book_flight_act);
            // Locations are requested only when RewardSearchState has none or an empty list, so a
            // cached list is reused. The short-circuit || keeps getLocation() from being called on
            // a null result.
            if (RewardSearchState.getInstance().getLocations() == null || RewardSearchState.getInstance().getLocations().getLocation().size() == 0) {
                RewardFlightsLoader.prepare();
                RewardFlightsLoader.loadLocations();
            }
            invalidateOptionsMenu();
            setActionBarTitle(R.string.ttl_book_flight);
            // initViews assigns viewPager, so it must run before the setCurrentItem calls below.
            initViews();

            // Select the starting tab from the intent extras
            if (CheckinFlow.isEnabled() && getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IntentExtraEnum.RSS_SEARCH_FROM_HOME.key, false)) {
                // These indices follow the page order built in initViews: 0 plan, 1 recent
                // searches, 2 lowest price, 3 reward flights, or 0 plan, 1 lowest price with
                // CheckinFlow off. Only the first extra that is true counts.
                setNavigationItem(NavigationItemEnum.RECENT_SEARCHES);
                // With CheckinFlow off this branch is skipped even if RSS_SEARCH_FROM_HOME is
                // true, and the later checks decide the tab.
                viewPager.setCurrentItem(1);
            } else if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IntentExtraEnum.LPPY_FROM_HOME.key, false)) {
                setNavigationItem(NavigationItemEnum.LOWEST_PRICE);
                // Lowest price is the only deep link honoured with CheckinFlow off, so its index
                // depends on the flag: 2 when on, 1 when off.
                viewPager.setCurrentItem(CheckinFlow.isEnabled() ? 2 : 1);
            } else if (CheckinFlow.isEnabled() && getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IntentExtraEnum.REWARD_FLIGHTS_FROM_HOME.key, false)) {
                setNavigationItem(NavigationItemEnum.REWARD_FLIGHTS);
                viewPager.setCurrentItem(3);
            } else {
                setNavigationItem(NavigationItemEnum.PLAN_TRIP);
                viewPager.setCurrentItem(0);
            }
        } catch (Exception e) {
            // Any failure during setup is reported here, and the activity stays open with whatever
            // was set up before the exception.
            ErrorReporter.report(e, true);
        }
    }
    
    // Handles results from the airport, date and lowest price screens
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Each branch acts only on RESULT_OK, so a cancelled picker leaves the plan fragment and
        // tracking untouched.
        try {
            if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id) {
                if (responseCode == RESULT_OK) {
                    Airport airport = data.getParcelableExtra(IntentExtraEnum.AIRPORT.key);
                    // setAirport gets true for the FROM request and false for the TO request
                    // below.
                    planFragment.setAirport(airport, true);
                }
            } else if (requestCode == ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id) {
                if (responseCode == RESULT_OK) {
                    final Airport airport = data.getParcelableExtra(IntentExtraEnum.AIRPORT.key);
                    planFragment.setAirport(airport, false);
                }
            } else if (requestCode == ActivityForResultEnum.CHOOSE_DATES_BOOK_A_FLIGHT.id) {
                // Set the outbound date
                if (responseCode == RESULT_OK) {
                    // Cleared so keys from an earlier selection, such as the inbound date of a
                    // previous return search, do not carry into this event.
                    contextData.clear();
                    // OUTBOUND DATE selected
                    final long outbounddate = data.getLongExtra(IntentExtraEnum.OUTBOUND_DATE.key, DateUtils.now());

                    // Add outbound date to contextData map
                    boolean isReturn = data.getBooleanExtra(IntentExtraEnum.CALENDAR_IS_RETURN.key, true);
                    CheckinStatusInfo outboundCheckin = new CheckinStatusInfo(outbounddate, DateUtils.getDefaultTimeZone());
                    planFragment.setDate(outboundCheckin, true);
                    contextData.put(ContextDataKey.OUTBOUND_DATE.contextDataKey, outboundCheckin.getFormattedDate());
                    contextData.put(ContextDataKey.SEARCH.contextDataKey, ContextDataKey.ONE.contextDataKey);
                    // The inbound date is applied whenever the extra is present, but tracked only
                    // for returns. For example, with an inbound extra and CALENDAR_IS_RETURN
                    // false, planFragment gets both dates while contextData holds only the
                    // outbound date and SEARCH.
                    if (data.getExtras().get(IntentExtraEnum.INBOUND_DATE.key) != null) {
                        // INBOUND DATE selected
                        final long inbounddate = data.getLongExtra(IntentExtraEnum.INBOUND_DATE.key, DateUtils.now());
                        CheckinStatusInfo inboundCheckin = new CheckinStatusInfo(inbounddate, DateUtils.getDefaultTimeZone());
                        planFragment.setDate(inboundCheckin, false);
                        // Add inbound date to contextData map
                        if (isReturn) {
                            contextData.put(ContextDataKey.INBOUND_DATE.contextDataKey, inboundCheckin.getFormattedDate());
                        }
                    }
                    // The event always carries OUTBOUND_DATE and SEARCH; INBOUND_DATE is present
                    // only for a return with an inbound date.
                    trackEvent(ContextDataKey.DATE_SELECTION.contextDataKey, contextData);
                }
            } else if (requestCode == ActivityForResultEnum.LOWEST_PRICE_FILTER_SELECT.id || requestCode == ActivityForResultEnum.LOWEST_PRICE_PER_MONTH.id) {
                if (responseCode == RESULT_OK && lowestPricePerYearFragment != null) {
                    // Pass the result to the lowest price tab
                    lowestPricePerYearFragment.onActivityResult(requestCode, responseCode, data);
                }
            } else {
                // Request codes not handled here fall through to the base activity.
                super.onActivityResult(requestCode, responseCode, data);		
            }
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    /**
     * Setup the view pager
     */
    private void initViews(){
        try {
            viewPager = (ViewPager) findViewById(R.id.viewPager);
            bookTab = (LinearLayout) findViewById(R.id.bookTab);
            rssTab = (LinearLayout) findViewById(R.id.rssTab);
            lppmTab = (LinearLayout) findViewById(R.id.lppmTab);
            rewardFlightsTab = (LinearLayout) findViewById(R.id.rewardFlightsTab);

            // classes and tabs are built in the same order, so index i in each list refers to the
            // same page. Adding or reordering a page means updating both lists and the position
            // cases in onCreate and onPageSelected.
            List<String> classes = new ArrayList<String>();
            classes.add(PlanFragment.class.getName());
            if (CheckinFlow.isEnabled()) {
                classes.add(RecentSearchesFragment.class.getName());
            }
            classes.add(LowestPricePerYearFragment.class.getName());
            if (CheckinFlow.isEnabled()) {
                classes.add(RewardFlightsLandingFragment.class.getName());
            }
            List<LinearLayout> tabs = new ArrayList<LinearLayout>();
            tabs.add(bookTab);
            if (CheckinFlow.isEnabled()) {
                tabs.add(rssTab);
            } else {
                // Tabs left out of the list are hidden so the header matches the pages the adapter
                // gets.
                rssTab.setVisibility(View.GONE);
            }
            tabs.add(lppmTab);
            if (CheckinFlow.isEnabled()) {
                tabs.add(rewardFlightsTab);
            } else {
                rewardFlightsTab.setVisibility(View.GONE);
            }

            pagerAdapter = new BookPagerAdapter(getSupportFragmentManager(), this, classes, tabs, viewPager, pageChangeListener);
            viewPager.setAdapter(pagerAdapter);
            // The adapter, not pageChangeListener, is registered as the pager's listener.
            // pageChangeListener reaches the adapter only through its constructor.
            viewPager.setOnPageChangeListener(pagerAdapter);
        } catch (Exception e) {
            ErrorReporter.report(e, true);
        }
    }

    /**
     * Maps the selected page position to a navigation item and a tracked event named after it.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        public PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
        }

        @Override
        public void onPageSelected(final int position) {
            try {
                // Positions follow the order built in initViews. For example, position 1 is recent
                // searches with CheckinFlow on and lowest price with it off; positions 2 and 3
                // exist only with the flag on.
                switch (position) {
                    case 0:
                        setNavigationItem(NavigationItemEnum.PLAN_TRIP);
                        trackEvent(NavigationItemEnum.PLAN_TRIP.name(), new HashMap<String, Object>());
                        break;
                    case 1:
                        if (CheckinFlow.isEnabled()) {
                            setNavigationItem(NavigationItemEnum.RECENT_SEARCHES);
                            trackEvent(NavigationItemEnum.RECENT_SEARCHES.name(), new HashMap<String, Object>());
                        } else {
                            setNavigationItem(NavigationItemEnum.LOWEST_PRICE);
                            trackEvent(NavigationItemEnum.LOWEST_PRICE.name(), new HashMap<String, Object>());
                        }
                        break;
                    case 2:
                        setNavigationItem(NavigationItemEnum.LOWEST_PRICE);
                        trackEvent(NavigationItemEnum.LOWEST_PRICE.name(), new HashMap<String, Object>());
                        break;
                    case 3:
                        setNavigationItem(NavigationItemEnum.REWARD_FLIGHTS);
                        trackEvent(NavigationItemEnum.REWARD_FLIGHTS.name(), new HashMap<String, Object>());
                        break;
                    default:
                        break;
                }
                // Refreshes the options menu after every page change, including positions that
                // match no case.
                invalidateOptionsMenu();
            } catch (Exception e) {
                ErrorReporter.report(e, false);
            }
        }

    }
    
    /**
     * These setters store the tab fragments that onActivityResult forwards results to.
     */
    public void setPlanFragment(final PlanFragment planFragment) {
        this.planFragment = planFragment;
    }
    
    public void setRecentSearchesFragment(final RecentSearchesFragment recentSearchesFragment){
        this.recentSearchesFragment = recentSearchesFragment;
    }

    public void setLowestPriceFragment(final LowestPricePerYearFragment lowestPricePerYearFragment) {
        this.lowestPricePerYearFragment = lowestPricePerYearFragment;
    }

    /**
     * Exposes the reward flights callback so other code can pass it to a reward flights load.
     */
    public ServiceCallback getRewardFlightsCallback() {
        return rewardFlightsCallback;
    }
}
