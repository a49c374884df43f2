/*
 * Shows the cheapest fares per year. The current filter is copied from the search manager
 * singleton into fields, the search criteria are shown, and a list is filled from fares cached by
 * the manager. refreshPrices either shows cached fares directly or, when both cache checks pass,
 * no load is running and connectivity is active, starts the nested PricesLoader. The loader stores
 * the server's fares in the manager on the background thread, then calls showFares or shows a
 * refresh error. Filter changes return through onActivityResult, which saves the new filter and
 * rebuilds the screen.
 */
package com.ba.mobile.activity.book.lowestprice.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.airport.fragment.AirportPickerFragment;
import com.ba.mobile.activity.book.lowestprice.LowestPriceFilterActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.lowestprice.domain.model.TripType;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ColorIds;
import unnamed.ContextDataKey;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.LoaderActivity;
import unnamed.LoadingDialog;
import unnamed.LowestPriceBaseFragment;
import unnamed.LowestPriceFare;
import unnamed.LowestPriceFilterData;
import unnamed.LowestPricePerYearAdapter;
import unnamed.LowestPriceSearchManager;
import unnamed.NavigationMenuBuilder;
import unnamed.StatefulItem;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.ViewIds;

public class LowestPricePerYearFragment extends LowestPriceBaseFragment {
   public View rootView;
   public LowestPricePerYearAdapter adapter;
   /**
    * Backing list handed to the adapter; showMessage and showFares change it together with the
    * adapter.
    */
   public ArrayList<LowestPriceFare> fares = new ArrayList<>();
   /**
    * These filter fields are copied from the manager's filter by loadSearchState, and
    * refreshPrices and showFares use them as the fare lookup key.
    */
   public TripType tripType;
   public MyTextView emptyText;
   public String cabin;
   public String numberOfNights;
   public String regionCode;
   public LowestPriceRegionCodeEnum region;
   /**
    * Passed to PricesLoader as its loading dialog.
    */
   public LoadingDialog loadListener;
   /**
    * Read by refreshPrices: a false isActive shows the no-connection message instead of loading.
    */
   public StatefulItem connectivityChecker;

   /**
    * Lets the nested loader reload the filter fields after it stores new fares.
    */
   public static void reloadTripState(final LowestPricePerYearFragment fragment) {
      fragment.loadSearchState();
   }

   public static void showEmptyMessage(final LowestPricePerYearFragment fragment, final String message, final boolean canRefresh) {
      fragment.showMessage(message, canRefresh);
   }

   private void initView() {
      try {
         LowestPriceSearchManager manager = LowestPriceSearchManager.getInstance();
         // Calls resetResults before the screen is rebuilt; initView runs on first creation and
         // again after a changed filter.
         manager.resetResults();
         this.loadSearchState();
         this.showSearchCriteria();
         ((LinearLayout) this.rootView.findViewById(ViewIds.change)).setOnClickListener(clicked -> {
             try {
                LowestPricePerYearFragment.this.getActivity().startActivityForResult(LowestPriceFilterActivity.createIntent(LowestPricePerYearFragment.this.getActivity()), ActivityForResultEnum.LOWEST_PRICE_FILTER_SELECT.id);
             } catch (Exception e) {
                 ErrorLogger.logException(e);
             }

         });
         this.setupHeader();
         ListView listView = this.rootView.findViewById(android.R.id.list);
         this.emptyText = this.rootView.findViewById(ViewIds.lppyEmptyText);
         MyActivity activity = (MyActivity)this.getActivity();
         ArrayList<LowestPriceFare> fareItems = this.fares;
         this.adapter = new LowestPricePerYearAdapter(activity, fareItems);
         listView.setAdapter(this.adapter);
         ((ScrollView)this.rootView.findViewById(android.R.id.empty)).setVisibility(View.GONE);
         this.refreshPrices();
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   public final void loadSearchState() {
      LowestPriceSearchManager manager = LowestPriceSearchManager.getInstance();
      LowestPriceFilterData filterData = manager.getFilterData();
      TripType selectedTripType;
      // The return flag maps to RETURN, anything else to ONE_WAY.
      if (filterData.isReturnTrip()) {
         selectedTripType = TripType.RETURN;
      } else {
         selectedTripType = TripType.ONE_WAY;
      }

      this.tripType = selectedTripType;
      this.cabin = filterData.getCabin();
      this.numberOfNights = filterData.getNights();
      this.regionCode = filterData.getRegionCode();
      this.region = filterData.getRegion();
   }

   public final void setHeaderTextWhite(final int viewId) {
      TextView textView = (TextView)this.rootView.findViewById(viewId);
      textView.setTextColor(ContextCompat.getColor(this.getContext(), ColorIds.white));
   }

   public final void setupChangeCityButton() {
      // Same button as the refresh one; showMessage decides which role it takes.
      MyButton button = this.rootView.findViewById(ViewIds.refreshLppy);
      button.setText(StringResourceIds.rss_change_city);
      button.setOnClickListener(
              clicked -> {
                  FragmentManager parentFragmentManager = this.getParentFragmentManager();
                  AirportPickerFragment.newInstance(AppSection.LOOK_CHEAPEST_FARE.appSection).setResultListener((requestCode, resultCode, data) -> {
                      // Only request code 0 with RESULT_OK (-1) and a non-null bundle counts. The
                      // activity is then restarted with a fresh intent and finished, even when the
                      // bundle holds no airport.
                      if (requestCode == 0 && resultCode == -1 && data != null) {
                          Airport airport = (Airport)data.getParcelable("DATA_SELECTED_AIRPORT");
                          if (airport != null) {
                              LowestPriceSearchManager.getInstance().setDepartureAirport(airport);
                          }

                          // The activity may be gone by the time the picker answers.
                          if (this.getActivity() != null) {
                              this.getActivity().startActivity(LowestPricePerYearActivity.createIntent(this.getActivity()));
                              this.getActivity().finish();
                          }
                      }
                  }).showWithRequestCode(parentFragmentManager, AirportPickerFragment.TAG, 0);
              }
      );
   }

   public final void setupHeader() {
      this.rootView.findViewById(ViewIds.lowest_price_header_divider).setVisibility(View.GONE);
      this.rootView.findViewById(ViewIds.lowest_price_header_root).setBackgroundResource(ColorIds.transparent);
      ((ImageView)this.rootView.findViewById(ViewIds.lowest_price_header_image)).setImageResource(DrawableIds.change_city_icon);
      this.setHeaderTextWhite(ViewIds.lppySearchCriteria);
      this.setHeaderTextWhite(ViewIds.lppyFaresFrom);
      this.setHeaderTextWhite(ViewIds.lowest_price_header_change_text);
   }

   public final void setupRefreshButton() {
      MyButton button = this.rootView.findViewById(ViewIds.refreshLppy);
      button.setText(StringResourceIds.lppy_refresh_prices);
      button.setOnClickListener(clicked -> {
         LowestPricePerYearFragment.this.refreshPrices();
      });
   }

   public final void showMessage(final String message, final boolean canRefresh) {
      // Progress is dismissed first, and the list is emptied so the message shows alone.
      // canRefresh true offers a retry, while false offers picking another departure city.
      this.dismissProgress();
      if (canRefresh) {
         this.setupRefreshButton();
      } else {
         this.setupChangeCityButton();
      }

      this.rootView.findViewById(ViewIds.refreshLppy).setVisibility(View.VISIBLE);
      this.emptyText.setText(message);
      this.fares.clear();
      this.adapter.clear();
   }

   private void showSearchCriteria() {
      TextView faresFromText = this.rootView.findViewById(ViewIds.lppyFaresFrom);
      TextView searchCriteriaText = this.rootView.findViewById(ViewIds.lppySearchCriteria);
      // The from-label depends on trip type and nights. The criteria line formats the region name
      // and the cabin display name into lppy_search_criteria, so region must be non-null here.
      String text = StringUtils2.getFromLabel(this.tripType, this.numberOfNights);
      faresFromText.setText(text);
      String format = this.getString(StringResourceIds.lppy_search_criteria);
      String cabinText = StringUtils2.getCabinDisplayName(this.cabin);
      Object[] formatArgs = new Object[]{this.region.getName(), cabinText};
      text = String.format(format, formatArgs);
      searchCriteriaText.setText(text);
   }

   @SuppressLint("LongLogTag")
   public void refreshPrices() {
      try {
         LowestPriceSearchManager manager = LowestPriceSearchManager.getInstance();
         String departureCityCode = manager.getDepartureCityCode();
         // First check: when isCacheValid returns false, the fields are reloaded and fares are
         // shown from the manager with no request.
         boolean cacheCheck = LowestPriceSearchManager.isCacheValid(departureCityCode, this.regionCode, this.cabin, this.tripType, this.numberOfNights);
         if (!cacheCheck) {
            this.loadSearchState();
            this.showFares();
         } else if (!this.isLoading()) {
            StatefulItem checker = this.connectivityChecker;
            if (!checker.isActive()) {
               String message = this.getString(StringResourceIds.lppy_no_internet_connection);
               this.showMessage(message, true);
            } else {
               boolean overrideEnabled = AppInfo.isOverrideEnabled();
               if (overrideEnabled) {
                  // Logged only when the override is enabled.
                  AppLogger.log("Kicking off refresh");
               }

               String cityCode = LowestPriceSearchManager.getInstance().getDepartureCityCode();
               String selectedRegionCode = this.regionCode;
               String selectedCabin = this.cabin;
               TripType selectedTripType = this.tripType;
               String nights = this.numberOfNights;
               // Second check, with the values read again; the request starts only if this check
               // also returns true.
               cacheCheck = LowestPriceSearchManager.isCacheValid(cityCode, selectedRegionCode, selectedCabin, selectedTripType, nights);
               if (cacheCheck) {
                  // Sets the current navigation item that PricesLoader.onStartLoading requires
                  // before it starts loading.
                  NavigationMenuBuilder.setCurrentNavigationItem(NavigationItemEnum.LOWEST_PRICE);
                  // Request parameters keyed by name; the trip type goes in as the enum, not as a
                  // string.
                  Map params = new HashMap<>();
                  LowestPriceSearchManager searchManager = LowestPriceSearchManager.getInstance();
                  String requestCityCode = searchManager.getDepartureCityCode();
                  params.put("lowestPriceDepartureCityCode", requestCityCode);
                  params.put("lowestPriceCabin", this.cabin);
                  params.put("lowestPriceTripType", this.tripType);
                  params.put("lowestPriceRegionCode", this.regionCode);
                  params.put("lowestPriceNumberOfNights", this.numberOfNights);
                  PricesLoader loader = new PricesLoader((MyActivity)this.getActivity(), ServerServiceEnum.LPPY, params, this.loadListener, StringResourceIds.please_wait, StringResourceIds.lppy_getting_prices);
                  loader.startLoading();
               } else {
                  this.loadSearchState();
                  this.showFares();
               }

            }
         }
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   public void showFares() {
      try {
         LowestPriceSearchManager manager;
         List<LowestPriceFare> fareList;
         // When the availability check fails, the list is emptied, the unavailable message is
         // shown and the button is hidden.
         if (RewardFlightsAvailabilityBase.isAvailable()) {
            manager = LowestPriceSearchManager.getInstance();
            LowestPriceSearchManager cityManager = LowestPriceSearchManager.getInstance();
            String departureCityCode = cityManager.getDepartureCityCode();
            // The trailing false matches the flag that loadInBackground uses when it stores fares.
            fareList = manager.getFares(departureCityCode, this.regionCode, this.cabin, this.tripType, this.numberOfNights, false);
            // A null list changes nothing apart from the notify below. An empty list shows the
            // no-prices message with the change-city button.
            if (fareList != null) {
               if (fareList.isEmpty()) {
                  String message = this.getString(StringResourceIds.rss_error_no_prices);
                  this.showMessage(message, false);
               }

               this.fares.addAll(fareList);
               this.adapter.clear();
               this.adapter.addAll(fareList);
            }
         } else {
            this.emptyText.setText(this.getString(StringResourceIds.lppy_unavailable));
            this.rootView.findViewById(ViewIds.refreshLppy).setVisibility(View.GONE);
            this.fares.clear();
            this.adapter.clear();
         }

         // Runs on both branches so the list redraws.
         this.adapter.notifyDataSetChanged();
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   @Override
   public AppSection getAppSection() {
      return AppSection.LOOK;
   }

   @Override
   public Map<String, Object> getAnalyticsData() {
      Map<String, Object> analyticsData = super.getAnalyticsData();
      // Adds the sales flow tag to the base analytics map.
      analyticsData.put(ContextDataKey.SALES_FLOW.contextDataKey, "Cheapest Fare");
      return analyticsData;
   }

   @Override
   public AppScreen getScreenName() {
      return AppScreen.CHEAPESTFARE_HOME;
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // The screen is built once the activity exists, because initView casts getActivity to
      // MyActivity.
      this.initView();
   }

   @Override
   public void onActivityResult(final int requestCode, final int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is RESULT_OK. A filter result rebuilds the screen only when it is non-null and differs
      // from the saved filter according to isSameAs.
      if (requestCode == ActivityForResultEnum.LOWEST_PRICE_FILTER_SELECT.id && resultCode == -1) {
         if (data != null) {
            LowestPriceFilterData selectedFilter = (LowestPriceFilterData)data.getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);
            if (selectedFilter != null && !LowestPriceSearchManager.getInstance().getFilterData().isSameAs(selectedFilter)) {
               LowestPriceSearchManager.getInstance().saveFilter(selectedFilter);
               // initView already ends with refreshPrices, so refreshPrices runs twice on this
               // path.
               this.initView();
               this.refreshPrices();
               return;
            }
         }
      } else if (requestCode == ActivityForResultEnum.LOWEST_PRICE_PER_MONTH.id && resultCode == -1) {
         // Rebuilds only if the cabin, trip type or nights in the shared filter differ from the
         // fields; the region is not compared.
         LowestPriceFilterData filterData = LowestPriceSearchManager.getInstance().getFilterData();
         if (!this.cabin.equalsIgnoreCase(filterData.getCabin())
                 || this.tripType != filterData.getSelectedTripType()
                 || !this.numberOfNights.equalsIgnoreCase(filterData.getNights())) {
            this.initView();
            this.refreshPrices();
         }
      }

   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // rootView is kept because every other method looks its views up through it.
      this.rootView = inflater.inflate(LayoutIds3.lowest_price_per_year_frag, container, false);
      return this.rootView;
   }

   /**
    * Fetches LPPY fares and reports back to the enclosing fragment.
    */
   public class PricesLoader extends ServerAsyncTaskLoader {
      public PricesLoader(final LoaderActivity activity, final ServerServiceEnum service, final Map<String, Object> params, final LoadingDialog loadingDialog, final int titleId, final int messageId) {
         super(activity, service, params, loadingDialog, titleId, messageId);
      }

      @Override
      public void deliverResult(final ServerCallHelper helper) {
         try {
            // The base delivery runs first. A valid response shows fares, anything else shows a
            // refresh error with retry, and progress is dismissed either way.
            super.deliverResult(helper);
            if (helper != null && helper.hasValidResponse()) {
               LowestPricePerYearFragment.this.showFares();
            } else {
               LowestPricePerYearFragment fragment = LowestPricePerYearFragment.this;
               String message = fragment.getString(StringResourceIds.lppy_error_refresh);
               LowestPricePerYearFragment.showEmptyMessage(fragment, message, true);
            }
            LowestPricePerYearFragment.this.dismissProgress();
         } catch (Exception e) {
             ErrorLogger.logException(e);
         }

      }

      @Override
      public ServerCallHelper loadInBackground() {
         ServerCallHelper helper = super.loadInBackground();
         // Fares are stored under the manager's current filter values, read again here. The
         // fragment fields are then reloaded so that showFares looks up with the same key.
         if (helper != null && helper.hasValidResponse()) {
            LowestPriceFilterData filterData = LowestPriceSearchManager.getInstance().getFilterData();
            LowestPriceSearchManager.getInstance().storeFares(helper.getFirstJsonElement().getFareList(), filterData.getRegionCode(), filterData.getCabin(), filterData.getSelectedTripType(), filterData.getNights(), false);
            LowestPricePerYearFragment.reloadTripState(LowestPricePerYearFragment.this);
         }

         return helper;
      }

      @Override
      public void onStartLoading() {
         try {
            // Loading starts only while LOWEST_PRICE is the current navigation item, which
            // refreshPrices sets just before startLoading.
            if (NavigationMenuBuilder.getCurrentNavigationItem().equals(NavigationItemEnum.LOWEST_PRICE)) {
               super.onStartLoading();
            }
         } catch (Exception e) {
             ErrorLogger.logException(e);
         }

      }
   }
}
