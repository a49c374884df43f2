/*
 * Filter screen for the lowest-price search, editing trip type, number of nights and, outside
 * per-month mode, a destination region. onViewCreated reads the mode flag and cabin set from the
 * intent extras, then restoreState takes the starting filter from the intent, or else from the
 * search manager singleton, and builds the views. The returnTrip field is the shared state:
 * setTripType and the two toggle methods write it, and createFilterData reads it together with the
 * wheel position and the selected region. Most setup methods catch every exception and only log
 * it, so a failed step leaves later fields unset.
 */
package com.ba.mobile.activity.book.lowestprice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ba.mobile.activity.book.lowestprice.LowestPriceFilterActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.lowestprice.domain.model.TripType;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.module.views.horizontalscroller.AbstractWheel;

import java.util.HashSet;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ColorIds;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.LowestPriceFilterData;
import unnamed.LowestPriceRegionAdapter;
import unnamed.LowestPriceSearchManager;
import unnamed.ResourceUtils;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.WheelTextAdapter;

public class LowestPriceFilterFragment extends InjectableBookingFragment {
   /**
    * Night counts as strings; the wheel shows this array directly, so a wheel position is an index
    * into it (position 3 gives "3").
    */
   public String[] dayOptions = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};

   public RelativeLayout numberOfDaysLayout;
   public MyTextView onewayText;
   public MyTextView returnText;
   public MyTextView onewayUnderline;
   public MyTextView returnUnderline;
   public MyTextView centerImageUnderline;
   public TextView selectedRouteText;
   public WheelTextAdapter<String> wheelAdapter;
   public AbstractWheel horizontalSelector;
   public LinearLayout onewayLayout;
   public LinearLayout returnLayout;
   public ImageView centerImage;
   public GridView regionGrid;
   public LowestPriceRegionAdapter regionAdapter;
   public boolean returnTrip;
   public boolean isLppm;
   /**
    * When true, the number-of-days row follows the trip type: shown for return, hidden for one
    * way. The constructor sets it true and nothing here changes it.
    */
   public boolean daysVisible;
   public LowestPriceFilterData filterData;
   /** The cabin of the filter being edited; this screen keeps it unchanged. */
   public String cabinCode;

   public LowestPriceFilterFragment() {
      this.returnTrip = false;
      this.daysVisible = true;
   }

   /**
    * Called from the return button's click listener.
    */
   public static void selectReturn(final LowestPriceFilterFragment fragment) {
      fragment.showReturnSelected();
   }

   private void restoreState() {
      try {
         // Provisional value; it is overwritten below once the filter data is loaded.
         this.returnTrip = true;
         // A filter passed by the launching intent takes priority; the manager's stored filter is
         // the fallback.
         LowestPriceFilterData intentData = (LowestPriceFilterData)this.getActivity().getIntent().getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);
         if (intentData != null) {
            this.filterData = intentData;
         } else {
            this.filterData = LowestPriceSearchManager.getInstance().getFilterData();
         }

         View view = this.requireView();
         this.numberOfDaysLayout = view.findViewById(ViewIds.rlNumberOfDays);
         LowestPriceFilterData data = this.filterData;
         this.returnTrip = data.isReturnTrip();
         data = this.filterData;
         // Nights are read here but applied only at the end, when the wheel is built.
         String nights = data.getNights();
         data = this.filterData;
         this.cabinCode = data.getCabinCode();
         // In per-month mode a fixed route text replaces the region grid, so regionAdapter stays
         // null and createFilterData then passes a null region.
         if (!this.isLppm) {
            data = this.filterData;
            this.setupRegionGrid(data.getRegion());
         } else {
            this.selectedRouteText = view.findViewById(ViewIds.selectedRoute);
            view.findViewById(ViewIds.selectedRouteLayout).setVisibility(0);
            LowestPriceSearchManager manager = LowestPriceSearchManager.getInstance();
            String routeText = this.getString(StringResourceIds.lppm_filter_route, manager.getDepartureCityName(), LowestPriceSearchManager.getInstance().getRouteName());
            this.selectedRouteText.setText(routeText);
         }

         data = this.filterData;
         // setTripType sets returnTrip from the trip type, and the buttons below set it again from
         // isReturnTrip, so the toggle has the final say.
         this.setTripType(data.getTripType());
         data = this.filterData;
         this.setupTripTypeButtons(data.isReturnTrip());
         data = this.filterData;
         this.setupDaySelector(data.isReturnTrip(), nights);

      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   // "0" nights means a return on the same day
   public static String getReturnFromLabel(final String nights) {
      // nights must not be null, because equals is called on it. For example, "0" fills the
      // same-day label with only the departure city, while "3" fills the return label with "3" and
      // the city.
      if (nights.equals("0")) {
         return String.format(ResourceUtils.getString(StringResourceIds.lppy_same_day_return_from), LowestPriceSearchManager.getInstance().getDepartureCityName());
      }
      return String.format(ResourceUtils.getString(StringResourceIds.lppy_return_from), nights, LowestPriceSearchManager.getInstance().getDepartureCityName());
   }

   public static void selectOneWay(final LowestPriceFilterFragment fragment) {
      fragment.showOneWaySelected();
   }

   public LowestPriceFilterData createFilterData() {
      try {
         LowestPriceRegionAdapter adapter = this.regionAdapter;
         // No adapter means per-month mode, so the region is null.
         LowestPriceRegionCodeEnum region = adapter != null ? adapter.getSelected() : null;
         // The wheel position indexes dayOptions, so position 7 gives "7". Any exception, such as
         // the wheel not yet being built, is logged and null is returned.
         String nights = this.dayOptions[this.horizontalSelector.getCurrentItem()];
         return new LowestPriceFilterData(region, this.cabinCode, this.returnTrip, nights);
      } catch (Exception e) {
          ErrorLogger.logException(e);
          return null;
      }
   }

   public final int findDayIndex(final String nights) {
      try {
         // Case-insensitive linear search. An unknown or null value matches nothing and falls back
         // to index 0, which is "0" nights.
         for(int index = 0; index < this.dayOptions.length; ++index) {
            if (this.dayOptions[index].equalsIgnoreCase(nights)) {
               return index;
            }
         }
      } catch (Exception e) {
          ErrorLogger.logException(e);
      }

      return 0;
   }

   public final void setupDaySelector(final boolean returnSelected, final String nights) {
      try {
         this.horizontalSelector = this.requireView().findViewById(ViewIds.horizontalSelector);
         // The adapter is fed dayOptions itself, so wheel positions and array indexes line up.
         this.wheelAdapter = new WheelTextAdapter<>(this.getActivity(), this.dayOptions);
         this.wheelAdapter.setItemResource(LayoutIds3.wheel_text_centered);
         this.wheelAdapter.setTextViewResource(ViewIds.text);
         this.horizontalSelector.setViewAdapter(this.wheelAdapter);
         this.horizontalSelector.setCurrentItem(this.findDayIndex(nights));
         // When daysVisible is false, the row keeps whatever visibility the layout gives it.
         if (this.daysVisible) {
            if (returnSelected) {
               this.numberOfDaysLayout.setVisibility(View.VISIBLE);
            } else {
               this.numberOfDaysLayout.setVisibility(View.GONE);
            }
         }
      } catch (Exception e) {
          ErrorLogger.logException(e);
      }

   }

   public final void setupRegionGrid(final LowestPriceRegionCodeEnum selected) {
      try {
         this.regionGrid = this.requireView().findViewById(ViewIds.regionGrid);
         this.regionGrid.setVisibility(View.VISIBLE);
         // The grid lists the regions from getLowestPriceRegionList, with the filter's region
         // preselected.
         this.regionAdapter = new LowestPriceRegionAdapter(this.getActivity(), LowestPriceRegionCodeEnum.getLowestPriceRegionList(), selected);
         this.regionGrid.setAdapter(this.regionAdapter);
      } catch (Exception e) {
          ErrorLogger.logException(e);
      }

   }

   /** Takes the trip type of the filter being edited; returnTrip is what createFilterData reads. */
   public final void setTripType(final TripType tripType) {
      // Any type other than RETURN, including null, gives a one-way flag, since == is null-safe.
      this.returnTrip = tripType == TripType.RETURN;
   }

   public final void setupTripTypeButtons(final boolean returnSelected) {
      try {
         View view = this.requireView();
         this.onewayText = view.findViewById(ViewIds.onewayText);
         this.onewayUnderline = view.findViewById(ViewIds.onewayUnderline);
         this.returnText = view.findViewById(ViewIds.returnText);
         this.returnUnderline = view.findViewById(ViewIds.returnUnderline);
         this.centerImageUnderline = view.findViewById(ViewIds.centerImageUnderline);
         this.onewayLayout = view.findViewById(ViewIds.onewayLL);
         this.returnLayout = view.findViewById(ViewIds.returnLL);
         this.centerImage = view.findViewById(ViewIds.centerImage);
         // Every field looked up above must be assigned first, because both show methods use them
         // all.
         if (returnSelected) {
            this.showReturnSelected();
         } else {
            this.showOneWaySelected();
         }

         this.onewayLayout.setOnClickListener(
                 clicked -> LowestPriceFilterFragment.selectOneWay(this)
         );
         this.returnLayout.setOnClickListener(
                 clicked -> LowestPriceFilterFragment.selectReturn(this)
         );
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   public final void showOneWaySelected() {
      try {
         // The flag is written first, so it changes even if a later view call throws and is only
         // logged. The selected side gets white text on link blue, the other gets link blue on mid
         // grey.
         this.returnTrip = false;
         this.onewayText.setTextColor(this.getContext().getColor(ColorIds.white));
         this.returnText.setTextColor(this.getContext().getColor(ColorIds.link_blue));
         this.onewayText.setBackgroundColor(this.getContext().getColor(ColorIds.link_blue));
         this.returnText.setBackgroundColor(this.getContext().getColor(ColorIds.mid_grey));
         this.onewayUnderline.setVisibility(View.VISIBLE);
         this.returnUnderline.setVisibility(View.INVISIBLE);
         this.centerImageUnderline.setVisibility(View.VISIBLE);
         this.centerImage.setImageDrawable(ContextCompat.getDrawable(this.getContext(), DrawableIds.toggle_left));
         if (this.daysVisible) {
            this.numberOfDaysLayout.setVisibility(View.GONE);
         }
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   public final void showReturnSelected() {
      try {
         // Mirror of showOneWaySelected: the flag goes first, the colours swap sides, and the days
         // row is shown instead of hidden.
         this.returnTrip = true;
         this.onewayText.setTextColor(this.getContext().getColor(ColorIds.link_blue));
         this.returnText.setTextColor(this.getContext().getColor(ColorIds.white));
         this.onewayText.setBackgroundColor(this.getContext().getColor(ColorIds.mid_grey));
         this.returnText.setBackgroundColor(this.getContext().getColor(ColorIds.link_blue));
         this.onewayUnderline.setVisibility(View.INVISIBLE);
         this.returnUnderline.setVisibility(View.VISIBLE);
         this.centerImageUnderline.setVisibility(View.INVISIBLE);
         this.centerImage.setImageDrawable(ContextCompat.getDrawable(this.getContext(), DrawableIds.toggle_right));
         if (this.daysVisible) {
            this.numberOfDaysLayout.setVisibility(View.VISIBLE);
         }
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

   }

   @Override
   public AppSection getScreenSection() {
      return AppSection.LOOK;
   }

   @Override
   public AppScreen getScreenState() {
      return AppScreen.CHEAPESTFARE_FILTERS;
   }

   @Override
   public void onActivityCreated(final Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      ((LowestPriceFilterActivity) this.getActivity()).setFilterFragment(this);
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      return inflater.inflate(LayoutIds3.lowest_price_filter_frag, container,false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState){
      try {
         Bundle extras = this.getActivity().getIntent().getExtras();
         if (extras != null) {
            // isLppm must be set before restoreState, which picks the route text or the region
            // grid from it; with no extras it stays false.
            this.isLppm = extras.getBoolean("extra_is_lppm", false);
            // Raw cast of the extra, which is null when the extra is absent.
            this.availableCabinCodes = (HashSet)extras.get("extra_available_cabins");
         }

         this.restoreState();
      } catch (Exception e) {
         ErrorLogger.logException(e);
      }

      // super.onViewCreated runs after restoreState, even when restoreState logged a failure.
      super.onViewCreated(view, savedInstanceState);
   }
}
