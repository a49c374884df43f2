/*
 * Shows the lowest fares for the search filter stored in BookingSession as a list, with a header
 * that summarises the filter. When the host activity is created, the fragment registers itself
 * with BookFlightActivity and copies the filter into fields. It then builds the header and binds a
 * PriceAdapter over the shared prices list. Finally loadPrices either shows cached prices or
 * starts a LowestPriceRequestTask with the filter as parameters. Failures go through showMessage,
 * which sets the action button to refresh or to change city. onActivityResult rebuilds the views
 * and reloads when a filter screen returns a different filter.
 */
package com.ba.mobile.activity.book.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.BookFlightActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.enums.TripTypeEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.BookingSession;
import unnamed.ChangeCityClickListener;
import unnamed.ChangeLayoutClickListener;
import unnamed.AppInfo;
import unnamed.FormatUtils;
import unnamed.InternetStatus;
import unnamed.LowestPriceFilterData;
import unnamed.LowestPriceRequestTask;
import unnamed.NavigationTracker;
import unnamed.NetworkUtils;
import unnamed.PriceAdapter;
import unnamed.PriceItem;
import unnamed.RefreshPricesClickListener;
import unnamed.RequestSession;
import unnamed.ResourceHelper;

public class LowestPricePerYearFragment extends ListFragment {

    /**
     * Handed unchanged to every LowestPriceRequestTask that loadPrices starts.
     */
    protected RequestSession requestSession;

    private View rootView;
    private MyTextView emptyText;
    private ListView listView;
    private PriceAdapter priceAdapter;
    private LinearLayout changeLayout;

    /**
     * The same list object is handed to the PriceAdapter in setupViews, so both are cleared
     * together whenever a message or the unavailable state replaces the results.
     */
    private ArrayList<PriceItem> prices = new ArrayList<PriceItem>();

    /**
     * The four filter strings are copied by loadFilter and serve both as the cache lookup key and
     * as the request parameters.
     */
    private String regionCode;
    private String cabin;
    private String tripType;
    private String numberOfNights;
    private LowestPriceRegionCodeEnum regionCodeEnum;

    /**
     * onActivityResult takes a parameter of the same name that shadows this field, and compares it
     * against ActivityForResultEnum ids instead.
     */
    public final int requestCode = 1;

    public LowestPricePerYearFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.lowest_price_per_year_frag, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            ((BookFlightActivity) getActivity()).setLowestPricePerYearFragment(this);
            setupViews();
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    /**
     * Runs at creation and again from onActivityResult, each time making a new adapter and click
     * listener. loadFilter must come first because updateSearchText reads the fields it sets.
     */
    private void setupViews() {
        try {
            loadFilter();
            updateSearchText();

            changeLayout = (LinearLayout) rootView.findViewById(R.id.change);
            changeLayout.setOnClickListener(new ChangeLayoutClickListener(this));

            setupHeader();

            listView = (ListView) rootView.findViewById(android.R.id.list);
            emptyText = (MyTextView) rootView.findViewById(R.id.lppyEmptyText);
            priceAdapter = new PriceAdapter((BookFlightActivity) getActivity(), prices);

            listView.setAdapter(this.priceAdapter);
            ScrollView emptyView = (ScrollView) rootView.findViewById(android.R.id.empty);
            // Hides the empty-state panel before the first load so it does not flash while prices
            // are fetched.
            emptyView.setVisibility(View.GONE);
            loadPrices();
            
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    private void setupHeader() {
        // Restyles the shared header for this screen: no divider, a change-city icon and white
        // text on the three labels.
        rootView.findViewById(R.id.lowest_price_header_divider).setVisibility(View.GONE);
        ((ImageView) rootView.findViewById(R.id.lowest_price_header_image)).setImageDrawable(ResourceHelper.getDrawable(R.drawable.change_city_icon));
        setHeaderTextColorWhite(R.id.lppySearchCriteria);
        setHeaderTextColorWhite(R.id.lppyFaresFrom);
        setHeaderTextColorWhite(R.id.lowest_price_header_change_text);
    }

    private void setHeaderTextColorWhite(int idres) {
        ((TextView) rootView.findViewById(idres)).setTextColor(ResourceHelper.getColor(R.color.white));
    }

    private void updateSearchText() {
        TextView faresFrom = (TextView) rootView.findViewById(R.id.lppyFaresFrom);
        TextView criteria = (TextView) rootView.findViewById(R.id.lppySearchCriteria);
        faresFrom.setText(FormatUtils.formatFaresFrom(tripType, numberOfNights));
        // Shows the region name and the formatted cabin; a null regionCodeEnum throws here and is
        // caught by setupViews.
        criteria.setText(String.format(ResourceHelper.getString(R.string.lppy_search_criteria), new Object[]{this.regionCodeEnum.getName(), FormatUtils.formatCabin(this.cabin)}));
    }

    private void loadFilter() {
        LowestPriceFilterData data = BookingSession.getInstance().getFilterData();
        // Stores the trip type as the enum's string; onActivityResult later compares it
        // case-insensitively with the session filter.
        tripType = data.isReturn() ? TripTypeEnum.RETURN.getTripType() : TripTypeEnum.ONEWAY.getTripType();
        this.cabin = data.getCabin();
        numberOfNights = data.getNumberOfNights();
        regionCode = data.getRegionCode();
        this.regionCodeEnum = data.getRegion();
    }

    /**
     * Clears the host's refresh-in-progress flag so a later loadPrices is not blocked. true gives
     * a refresh button (the no-connection case) and false gives change city (the no-prices case).
     * The list and adapter are emptied so stale rows do not sit beside the message.
     */
    private void showMessage(String message, boolean showRefreshButton) {
        ((MyActivity) getActivity()).setRefreshInProgress(false);
        if (showRefreshButton) {
            setRefreshButton();
        } else {
            setChangeCityButton();
        }
        rootView.findViewById(R.id.refreshLppy).setVisibility(View.VISIBLE);
        emptyText.setText(message);
        prices.clear();
        priceAdapter.clear();
    }


    /**
     * Has three outcomes: show cached prices, start a network request, or show the no-connection
     * message. The cache check comes first, so cached data is shown even when offline.
     */
    public void loadPrices() {
        try {
            if (!BookingSession.isRefreshRequired(BookingSession.getInstance().getDepartureCityCode(), regionCode, cabin, tripType, numberOfNights)) {
                loadFilter();
                showCachedPrices();
                return;
            }

            // Prevents a second request while one is running; showMessage resets the flag on
            // failure.
            if (((MyActivity) getActivity()).isRefreshInProgress()) {
                if (AppInfo.isLoggingEnabled()) {
                    Log.i(LowestPricePerYearFragment.class.getSimpleName(), "Refresh is in progress");
                }
                return;
            }

            if (InternetStatus.getInstance().isConnected()) {
                if (AppInfo.isLoggingEnabled()) {
                    Log.i(LowestPricePerYearFragment.class.getSimpleName(), "Kicking off refresh");
                }
                if(BookingSession.isRefreshRequired(BookingSession.getInstance().getDepartureCityCode(), regionCode, cabin, tripType, numberOfNights)) {
                    NavigationTracker.track(NavigationItemEnum.LOWEST_PRICE);
                    // Request keys sent with the LPPY service call; the departure city comes from
                    // the session, not from the filter fields.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("lowestPriceDepartureCityCode", BookingSession.getInstance().getDepartureCityCode());
                    params.put("lowestPriceCabin", this.cabin);
                    params.put("lowestPriceTripType", this.tripType);
                    params.put("lowestPriceRegionCode", regionCode);
                    params.put("lowestPriceNumberOfNights", numberOfNights);
                    // The task receives this fragment and the host activity, plus the string ids
                    // of the progress dialog it displays.
                    new LowestPriceRequestTask(this, (MyActivity) getActivity(), ServerServiceEnum.LPPY, params, this.requestSession, R.string.please_wait, R.string.lppy_getting_prices).start();
                } else {
                    loadFilter();
                    showCachedPrices();
                }
            } else {
                // Offline with no usable cache: offers a refresh button so the user can retry once
                // connected.
                showMessage(ResourceHelper.getString(R.string.lppy_no_internet_connection), true);
            }

        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }


    /**
     * Reads prices from the session cache only when NetworkUtils reports the lowest-price feature
     * as available. Otherwise it shows an unavailable message with no action button.
     */
    public void showCachedPrices() {
        try {
            if (NetworkUtils.isLowestPriceAvailable()) {
                List<PriceItem> priceItems = BookingSession.getInstance().getPrices(BookingSession.getInstance().getDepartureCityCode(), regionCode, cabin, tripType, numberOfNights, false);

                // A null result leaves the list as it is. An empty one shows the no-prices message
                // with a change-city button, and then adds nothing.
                if (priceItems != null) {
                    if (priceItems.isEmpty()) {
                        showMessage(ResourceHelper.getString(R.string.rss_error_no_prices), false);
                    }
                    prices.addAll(priceItems);
                    priceAdapter.clear();
                    priceAdapter.addAll(priceItems);
                }
            } else {
                emptyText.setText(ResourceHelper.getString(R.string.lppy_unavailable));
                MyButton refreshButton = ((MyButton) rootView.findViewById(R.id.refreshLppy));
                refreshButton.setVisibility(View.GONE);
                prices.clear();
                priceAdapter.clear();
            }

            // Runs on every path, so the list redraws after both filling and clearing.
            priceAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    private void setChangeCityButton() {
        MyButton refreshButton = (MyButton) rootView.findViewById(R.id.refreshLppy);
        refreshButton.setText(ResourceHelper.getString(R.string.rss_change_city));
        refreshButton.setOnClickListener(new ChangeCityClickListener(this));
    }

    private void setRefreshButton() {
        MyButton refreshButton = (MyButton) rootView.findViewById(R.id.refreshLppy);
        refreshButton.setText(ResourceHelper.getString(R.string.lppy_refresh_prices));
        refreshButton.setOnClickListener(new RefreshPricesClickListener(this));
    }

    /**
     * Static bridges that let other classes reach the private loadFilter and showMessage.
     */
    public static void reloadFilter(LowestPricePerYearFragment fragment) {
        fragment.loadFilter();
    }

    public static void showMessageFor(LowestPricePerYearFragment fragment, String message, boolean showRefreshButton) {
        fragment.showMessage(message, showRefreshButton);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ActivityForResultEnum.LOWEST_PRICE_FILTER_SELECT.id && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                LowestPriceFilterData filterData = (LowestPriceFilterData) data.getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);
                if (filterData != null) {
                    if (!BookingSession.getInstance().getFilterData().isSameAs(filterData)) {
                        // Must be stored before setupViews, because loadFilter inside it reads the
                        // filter from the session.
                        BookingSession.getInstance().setFilterData(filterData);

                        setupViews();
                        loadPrices();
                    }
                }
            }
        } else if (requestCode == ActivityForResultEnum.LOWEST_PRICE_PER_MONTH.id && resultCode == Activity.RESULT_OK) {
            LowestPriceFilterData filterData = BookingSession.getInstance().getFilterData();

            // Region is not part of this comparison, and letter case is ignored, so cabin values
            // differing only in case count as unchanged and trigger no reload.
            if (!(cabin.equalsIgnoreCase(filterData.getCabin()) && tripType.equalsIgnoreCase(filterData.getTripType()) && numberOfNights.equalsIgnoreCase(filterData.getNumberOfNights()))) {
                setupViews();
                loadPrices();
            }
        }

    }

}
