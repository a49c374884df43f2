/*
 * Lets the user edit the lowest-price search filter: a region grid, the cabin, a one-way/return
 * toggle and, for returns, a wheel choosing 0 to 14 days. onViewCreated reads the lppm flag and
 * the available cabins from the activity intent, then loadFilterData takes the starting filter
 * from the intent or the booking session and sets up each control in turn. Once the activity
 * exists, the fragment registers itself with LowestPriceFilterActivity, which can later call
 * buildFilterData to turn the current selections into a new LowestPriceFilterData. Nearly every
 * step catches any exception and logs it through AnalyticsTracker, so a failure leaves the screen
 * partly set up instead of crashing.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.LowestPriceFilterActivity;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.module.views.horizontalscroller.AbstractWheel;

import java.util.HashSet;

import unnamed.ResourceHelper;
import unnamed.BookingSession;
import unnamed.LowestPriceFilterData;
import unnamed.RegionGridAdapter;
import unnamed.WheelTextAdapter;
import unnamed.OnewayClickListener;
import unnamed.ReturnClickListener;
import unnamed.AnalyticsTracker;

public class LowestPriceFilterFragment extends BaseBookingFragment {
	private GridView regionGrid;

	private String[] dayOptions ;
	protected MyTextView onewayText;
	private MyTextView onewayUnderline;
	protected MyTextView returnText;
	private MyTextView returnUnderline;
	private MyTextView centerImageUnderline;
	private ImageView centerImage;
	private WheelTextAdapter<String> wheelAdapter;
	private AbstractWheel horizontalSelector;
    private LinearLayout onewayLayout;
    private LinearLayout returnLayout;
    /**
     * Mirrors the one-way/return toggle. showOneWay and showReturn set it, and buildFilterData
     * reads it.
     */
    private boolean isReturnTrip = false;
    private RegionGridAdapter regionAdapter;
    private RelativeLayout numberOfDaysLayout;
    private TextView selectedRouteText;
    private boolean isLppm;
    /**
     * Set to true and not changed within this class, so the days row's visibility always follows
     * the trip toggle.
     */
    private boolean showNumberOfDays = true;
	private LowestPriceFilterData filterData;
		
    /**
     * These static wrappers give other classes access to the private toggle methods.
     */
    public static void applyOneWay(LowestPriceFilterFragment fragment) {
        fragment.showOneWay();
    }
    
    public static void applyReturn(LowestPriceFilterFragment fragment) {
        fragment.showReturn();
    }

    public LowestPriceFilterFragment() {

        // The index of each entry equals the number of days it shows: index 7 holds "7".
        // buildFilterData relies on this to turn the wheel position back into a days string.
        dayOptions = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14"};

    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
        rootView = inflater.inflate(R.layout.lowest_price_filter_frag, container, false);
        
		return rootView;

		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	    // All setup happens here before the super call, because it needs the inflated rootView
	    // that onCreateView stored.
	    try {
	        Bundle extras = this.getActivity()
	                .getIntent().getExtras();
	        
	        if (extras != null) {
	            isLppm = extras.getBoolean("extra_is_lppm", false);
	            // The cabins extra is cast to a raw HashSet. A value of any other type throws a
	            // ClassCastException, which the catch below logs, and loadFilterData is then
	            // skipped.
	            availableCabins = (HashSet) extras.get("extra_available_cabins");
	        }
	        loadFilterData();
	        
	    } catch (Exception e) {
	        AnalyticsTracker.logException(e,true);
	    }
	    
	    super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    // The host must be a LowestPriceFilterActivity. Unlike the other setup steps, a different
	    // host makes this cast throw without being caught.
	    super.onActivityCreated(savedInstanceState);
	    
        ((LowestPriceFilterActivity) this.getActivity()).setFilterFragment(this);
    
	}
	
	
	private void loadFilterData() {
        try {
            // This provisional true is overwritten from filterData below. If filterData is null,
            // the next read throws, the exception is logged, and isReturnTrip stays true.
            isReturnTrip = true;
            // A filter passed in the intent takes priority over the session's stored filter.
            LowestPriceFilterData existingFilter = (LowestPriceFilterData) this.getActivity()
                    .getIntent().getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);
            if (existingFilter != null) {
                filterData = existingFilter;
            } else {
                filterData = BookingSession.getInstance().getFilterData();
            }
            
            // Must be looked up before setupTripType and setupDayWheel, because showOneWay and
            // showReturn toggle its visibility.
            numberOfDaysLayout = (RelativeLayout) rootView.findViewById(R.id.rlNumberOfDays);

            isReturnTrip = filterData.isReturnTrip();
            
            String returnDays = filterData.getNumberOfDays();
            selectedCabin = filterData.getCabin();
            
            // the region grid is only offered outside the per-month view
            if (!isLppm) {
                setupRegionGrid(filterData.getRegion());    
            } else {
                // In per-month mode regionAdapter is never created. buildFilterData therefore
                // returns a null region, and the route label is shown instead of the grid.
                selectedRouteText = (TextView) rootView.findViewById(R.id.selectedRoute);
                rootView.findViewById(R.id.selectedRouteLayout).setVisibility(View.VISIBLE);
                selectedRouteText.setText(getString(R.string.lppm_filter_route, 
                		                                BookingSession.getInstance().getOriginName(),
                		                                BookingSession.getInstance().getDestinationName()));
            }
        
            setupCabin(filterData.getCabin());
            
            // The trip type is applied before the wheel. setupDayWheel then sets the days row
            // visibility again from the same flag, so the two steps agree.
            setupTripType(filterData.isReturnTrip());
            setupDayWheel(filterData.isReturnTrip(), returnDays);
        } catch (Exception e) {
            AnalyticsTracker.logException(e,true);
        }    
        
	}
	
	private void setupRegionGrid(LowestPriceRegionCodeEnum selectedRegion) {
        try {
            regionGrid = (GridView) rootView.findViewById(R.id.regionGrid);
            regionGrid.setVisibility(View.VISIBLE);
                                
            // The grid shows the full region list with the filter's region preselected.
            // buildFilterData later reads the choice back from this adapter.
            regionAdapter = new RegionGridAdapter(getActivity(), LowestPriceRegionCodeEnum.getLowestPriceRegionList(), selectedRegion);
            
            regionGrid.setAdapter(regionAdapter);
        } catch (Exception e) {
            AnalyticsTracker.logException(e,true);
        }     
	     
	}	
	
	private void setupTripType(boolean showReturn) {
	    try {
	        onewayText = (MyTextView) rootView.findViewById(R.id.onewayText);
	        onewayUnderline = (MyTextView) rootView.findViewById(R.id.onewayUnderline);
	        returnText = (MyTextView) rootView.findViewById(R.id.returnText);
	        returnUnderline = (MyTextView) rootView.findViewById(R.id.returnUnderline);
	        centerImageUnderline = (MyTextView) rootView.findViewById(R.id.centerImageUnderline);
	        onewayLayout = (LinearLayout) rootView.findViewById(R.id.onewayLL);
	        returnLayout = (LinearLayout) rootView.findViewById(R.id.returnLL);
	        centerImage  = (ImageView) rootView.findViewById(R.id.centerImage);
	        
	        // Calling either toggle method requires every view above to be bound first, since both
	        // touch all of them.
	        if (showReturn) {
	            showReturn();
	        } else {
	            showOneWay();    
	        }
	        
	
	        
	        // Both listeners receive this fragment so they can switch the trip type.
	        onewayLayout.setOnClickListener(new OnewayClickListener(this));
	        returnLayout.setOnClickListener(new ReturnClickListener(this));
	    } catch (Exception e) {
	        AnalyticsTracker.logException(e,true);
	    }
	}
	
	private void setupDayWheel(boolean showReturn, String numberOfDays) {
        
	    try {
	        horizontalSelector = (AbstractWheel) rootView.findViewById(R.id.horizontalSelector);
	        
	        wheelAdapter = new WheelTextAdapter<String>(getActivity(), dayOptions);
	    
	        wheelAdapter.setItemResource(R.layout.wheel_text_centered);
	        wheelAdapter.setItemTextResource(R.id.text);

	        horizontalSelector.setViewAdapter(wheelAdapter);
	     

	        // indexOfDay falls back to 0 for unknown values. For example, "5" selects index 5,
	        // while "21" or null both select 0.
	        horizontalSelector.setCurrentItem(indexOfDay(numberOfDays));

	        if (showNumberOfDays) {
	            if (showReturn) {
	                numberOfDaysLayout.setVisibility(View.VISIBLE);    
	            } else {
	                numberOfDaysLayout.setVisibility(View.GONE);
	            }            
	        }
	    } catch (Exception e) {
	        AnalyticsTracker.logException(e,true);
	    }    
	}
	
	
	/**
	 * A linear scan of dayOptions that returns the first matching index and 0 when nothing
	 * matches. A null argument never matches, because equalsIgnoreCase(null) returns false.
	 */
	private int indexOfDay(String numberOfDays) {

	    try {
	        int i=0;
	        while (i < dayOptions.length) {
	            if (dayOptions[i].equalsIgnoreCase(numberOfDays)) {
	                return i;
	            }
	            i++;
	        }	    	
	    } catch (Exception e) {
	        AnalyticsTracker.logException(e,true);
	    }


	        return 0;

    }

    /**
     * Highlights the one-way side, shows the left toggle image and hides the days row.
     * isReturnTrip changes before any view is touched, so it is updated even if a view call below
     * fails.
     */
    private void showOneWay() {
	    try {
	        isReturnTrip = false;
	        onewayText.setTextColor(ResourceHelper.getColor(R.color.white));
	        returnText.setTextColor(ResourceHelper.getColor(R.color.link_blue));
	        onewayText.setBackgroundColor(ResourceHelper.getColor(R.color.link_blue));
	        returnText.setBackgroundColor(ResourceHelper.getColor(R.color.mid_grey));
	        onewayUnderline.setVisibility(View.VISIBLE);
	        returnUnderline.setVisibility(View.INVISIBLE);
	        centerImageUnderline.setVisibility(View.VISIBLE);
	        centerImage.setImageDrawable(ResourceHelper.getDrawable(R.drawable.toggle_left));
	        
	        if (showNumberOfDays) {
	            numberOfDaysLayout.setVisibility(View.GONE);
	        }    	        
	    } catch (Exception e) {
	        AnalyticsTracker.logException(e,true);
	    }

	}
	
	/**
	 * The mirror of showOneWay: it highlights the return side, shows the right toggle image and
	 * reveals the days row.
	 */
	private void showReturn() {
	    try {
	        isReturnTrip = true;
	        onewayText.setTextColor(ResourceHelper.getColor(R.color.link_blue));
	        returnText.setTextColor(ResourceHelper.getColor(R.color.white));
	        onewayText.setBackgroundColor(ResourceHelper.getColor(R.color.mid_grey));
	        returnText.setBackgroundColor(ResourceHelper.getColor(R.color.link_blue));
	        onewayUnderline.setVisibility(View.INVISIBLE);
	        returnUnderline.setVisibility(View.VISIBLE);
	        centerImageUnderline.setVisibility(View.INVISIBLE);
	        centerImage.setImageDrawable(ResourceHelper.getDrawable(R.drawable.toggle_right));
	        
	        if (showNumberOfDays) {
	            numberOfDaysLayout.setVisibility(View.VISIBLE);
	        }        
	        
	    } catch (Exception e) {
	        AnalyticsTracker.logException(e,true);
	    }

	}


    /**
     * Returns null when building fails, for example when the wheel was never set up and
     * horizontalSelector is null. Callers must handle a null result.
     */
    public LowestPriceFilterData buildFilterData() {
        LowestPriceFilterData data = null;
        
        try {
            LowestPriceRegionCodeEnum region = (regionAdapter != null) ? regionAdapter.getSelectedRegion() : null;
            // The wheel position indexes dayOptions directly, so position 3 yields "3".
            String numberOfDays = dayOptions[horizontalSelector.getCurrentItem()];
            
            data = new LowestPriceFilterData(region, selectedCabin, isReturnTrip, numberOfDays);
        } catch (Exception e) {
            AnalyticsTracker.logException(e,true);
        }

           
        return data;

    }

	/**
	 * "0" selects the same-day label, which takes only the origin name. Any other value, such as
	 * "5", fills both the days and the origin name. A null argument throws here.
	 */
	public static String getReturnFromLabel(String numberOfDays) {
		return numberOfDays.equals("0") ? String.format(ResourceHelper.getString(R.string.lppy_same_day_return_from), BookingSession.getInstance().getOriginName())
										: String.format(ResourceHelper.getString(R.string.lppy_return_from), numberOfDays, BookingSession.getInstance().getOriginName());
	}	
	
}
