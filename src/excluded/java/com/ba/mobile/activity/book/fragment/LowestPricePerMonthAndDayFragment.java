/*
 * Shows the lowest fares for the session's route as a list, either per month or per day for one
 * month, fetching them from the server or reusing prices cached in BookingSession. onResume binds
 * the views and loads prices only while the list is empty. loadPrices checks service availability,
 * any running task and connectivity, then sends an LPPM or LPPD ServerTask whose results come back
 * through serverListener, or falls back to cached prices. onPricesLoaded either refills the shared
 * prices list and rebuilds the list view, or switches to an empty, refresh or passenger-selection
 * path. The static helpers let the listener and callback classes read and set the private
 * selection state and trigger day requests or error messages.
 */
package com.ba.mobile.activity.book.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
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
import com.ba.mobile.activity.book.LowestPriceSelectPaxActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.enums.ActivityForResultEnum;
import com.ba.mobile.enums.ImageSizeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.TripTypeEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.NetworkUtils;
import unnamed.ResourceHelper;
import unnamed.ServerRequestBuilder;
import unnamed.ServerTask;
import unnamed.FormatUtils;
import unnamed.InternetStatus;
import unnamed.ImageLoader;
import unnamed.BookingSession;
import unnamed.ImageRequest;
import unnamed.PriceDay;
import unnamed.LowestPriceFilterData;
import unnamed.DateRange;
import unnamed.RequestSession;
import unnamed.PriceListAdapter;
import unnamed.ChangeClickListener;
import unnamed.PriceCallback;
import unnamed.PriceItemClickListener;
import unnamed.RefreshClickListener;
import unnamed.PriceServerListener;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;

public class LowestPricePerMonthAndDayFragment extends ListFragment {
	private ListView listView;
	private RequestSession requestSession ;
	/**
	 * Handed to each new PriceListAdapter and refilled in place. Its emptiness decides whether
	 * onResume reloads.
	 */
	private ArrayList<PriceDay> prices = new ArrayList<PriceDay>();
	private Double imageRatio ;
	private float textSize ;
	private MyTextView emptyText;
	private PriceListAdapter priceAdapter;
	private View rootView;
	/**
	 * Selects the mode: requests go per day when true and per month when false, and in per-day
	 * mode the row sizing depends on the price text length.
	 */
	public boolean perDay;
	private View footerView;
	private PriceDay selectedDay;
    private DateRange selectedRange;
    private LowestPriceFilterData filterData;
    private View pendingView;
    private String pendingLabel;
    private boolean hasFilterFromIntent;
    private TextView faresFromText;
    private TextView searchCriteriaText;
    private TextView termsText;
    public ImageView headerImage;
    private View headerView;
    public HashSet<String> availableDates = new HashSet<String>();
    /**
     * Set by onActivityResult and read by showEmptyState, so an empty day result after a filter
     * change shows the refresh state instead of moving on.
     */
    boolean filterChanged;

	/**
	 * Built during field initialisation and handed to every ServerTask, so all server results
	 * reach this fragment.
	 */
	ServerTaskListener serverListener = new PriceServerListener(this);
	
	public static PriceDay setSelectedDay(LowestPricePerMonthAndDayFragment fragment, PriceDay day) {
		fragment.selectedDay = day;
		return day;
	}
	
	public static LowestPriceFilterData getFilterData(LowestPricePerMonthAndDayFragment fragment) {
		return fragment.filterData;
	}
	
	public static DateRange setSelectedRange(LowestPricePerMonthAndDayFragment fragment, DateRange range) {
		fragment.selectedRange = range;
		return range;
	}

	
	public static View setPendingView(LowestPricePerMonthAndDayFragment fragment, View view) {
		fragment.pendingView = view;
		return view;
	}
	
	public static String setPendingLabel(LowestPricePerMonthAndDayFragment fragment, String label) {
		fragment.pendingLabel = label;
		return label;
	}
	
	public static void openPaxSelect(LowestPricePerMonthAndDayFragment fragment, View view, PriceDay day, String label) {
		fragment.launchPaxSelect(view, day, label);
	}
	
	public static ListView fetchListView(LowestPricePerMonthAndDayFragment fragment) {
		return fragment.listView;
	}
	
	
	public static void showDayPrices(LowestPricePerMonthAndDayFragment fragment, PriceDay selectedDay) {
		fragment.requestPerDay(selectedDay);
	}	
	
	public static void showMessage(LowestPricePerMonthAndDayFragment fragment, String message) {
		fragment.showErrorMessage(message);
	}	
	
	public static PriceDay getSelectedDay(LowestPricePerMonthAndDayFragment lowestPricePerMonthAndDayFragment) {
		return lowestPricePerMonthAndDayFragment.selectedDay;
	}

	public static String getPendingLabel(LowestPricePerMonthAndDayFragment lowestPricePerMonthAndDayFragment) {
		return lowestPricePerMonthAndDayFragment.pendingLabel;
	}	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.lowest_price_month_and_day_frag, container, false);
				
        // The header and footer are inflated once here and re-attached by each setupList call.
        footerView = inflater.inflate(R.layout.lowest_price_per_month_footer, container, false);
        headerView = inflater.inflate(R.layout.lowest_price_month_and_day_header, container, false);
        
		AnalyticsTracker.trackScreen(ContextDataKey.LOWEST_PRICE_PER_MONTH_SCREEN);
        
		return rootView;
				
	}
	
	@Override
	public void onResume() {
		// Prices already present survive a pause and resume without a new request.
		if (prices.isEmpty()) {
			bindViews();
			loadPrices();
		}
		
		super.onResume();
	}

	
    private void bindViews() {

    	faresFromText = (TextView) rootView.findViewById(R.id.lppyFaresFrom);
    	searchCriteriaText = (TextView) rootView.findViewById(R.id.lppySearchCriteria);
    	termsText = (TextView) footerView.findViewById(R.id.lppm_term1);
    	headerImage = (ImageView) rootView.findViewById(R.id.lppmImage);
        // The header image is requested by destination code and loaded through the activity's
        // image cache.
        ImageRequest imageRequest = new ImageRequest(BookingSession.getInstance().getDestinationCode(),
                ImageSizeEnum.LOWEST_PRICE, headerImage, true);
        
		ImageLoader.getInstance().loadImage(((MyActivity) getActivity()).getImageCache(), imageRequest);
		
		// An intent filter wins over the session one. hasFilterFromIntent later decides which
		// region a changed filter keeps.
		LowestPriceFilterData filter = (LowestPriceFilterData) getActivity().getIntent().getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);
		
		if (filter != null) {
			this.filterData = filter;
			hasFilterFromIntent = true;
		} else {
			this.filterData = BookingSession.getInstance().getFilterData();
			
		}
		
		emptyText = (MyTextView) rootView.findViewById(R.id.lppyEmptyText);

		LinearLayout changeButton = (LinearLayout) rootView.findViewById(R.id.change);
		changeButton.setOnClickListener(new ChangeClickListener(this));
		
        updateSearchText();
		
		setupList();

		ScrollView emptyListView = (ScrollView) rootView.findViewById(android.R.id.empty);
		emptyListView.setVisibility(View.GONE);
    }


    private void setupList() {
        listView = (ListView) rootView.findViewById(android.R.id.list);

    	// Month mode uses a fixed 0.55 ratio and 20f text. Day mode sizes both from the length of
    	// the currency plus formatted lowest price.
    	if (!perDay) {
    		imageRatio = .55;
    		textSize = 20.0F;
    	} else {
    		setPriceRatio(getCriteriaLength());
    		setTextSizeForCount(getCriteriaLength());	    	
    	}
    	// Removing before adding keeps the header and footer from being attached twice when
    	// onPricesLoaded calls setupList again. Both are added as non-selectable.
    	listView.removeHeaderView(headerView);
        listView.addHeaderView(headerView, null, false);
        listView.removeFooterView(footerView);
		listView.addFooterView(footerView, null, false);
        listView.setEnabled(false);
        // A new adapter is built on each call, using the current ratio and text size over the same
        // prices list.
        priceAdapter =  new PriceListAdapter(getActivity(), prices, imageRatio, textSize, new PriceCallback(this));
        listView.setAdapter(priceAdapter);
        listView.setOnItemClickListener(new PriceItemClickListener(this));
    }

    /**
     * Counts characters of the currency string joined to the formatted lowest price. For example,
     * a 3-character currency and a 5-character amount give 8.
     */
    public int getCriteriaLength() {
    	return (BookingSession.getInstance().getCurrency() +
   				FormatUtils.formatAmount(BookingSession.getInstance().getLowestPrice())).length();
    }

    /**
     * Tablets always get 0.55. Otherwise counts 1 to 6 keep 0.55, 7 and 8 give 0.6, and any other
     * count gives 0.65, including 0 and 9 or more. For example, 8 gives 0.6 and 10 gives 0.65.
     */
    public void setPriceRatio(int count) {
        Double newRatio = .55;
        
        if(FormatUtils.isTablet(getActivity())) {
            imageRatio = newRatio;
            return;
        }

        switch (count) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
            break;
        case 7:
        case 8:
            newRatio = .6;
            break;
        default:
            newRatio = .65;
        }

        imageRatio = newRatio ;
   
    }
    
    /**
     * Tablets get 20f. Phones get 16f when the count is 10 or more, and 18f otherwise, so 9 gives
     * 18f.
     */
    public void setTextSizeForCount(int count) {
        if (FormatUtils.isTablet(getActivity()))
            textSize = 20.0f;
        else if (count >= 10)
        	textSize = 16.0f;
        else
        	textSize = 18.0f;
    }    

    public void loadPrices()
    {
        // When the lowest-price service is off, the unavailable message is shown and no request or
        // cache lookup happens.
        if(NetworkUtils.isLowestPriceServiceAvailable()) {

            // if one is already running, return
            if (((MyActivity) getActivity()).isTaskRunning()) return;
            
            // if no internet connection available, just display error message
            if (!(InternetStatus.getInstance().isConnected())) {
                showErrorMessage(ResourceHelper.getString(R.string.lppy_no_internet_connection));
                return;
            }
            
            if (perDay) {
            	requestPerDay(selectedDay);   
            } else {
            	requestPerMonth();
            }
            
        }
        else
        {
            showUnavailable();
        }

    }
    
    /**
     * Empties the prices, the dates and the adapter, and hides both the header image and the
     * refresh button.
     */
    private void showUnavailable() {
        headerImage.setVisibility(View.GONE);
        emptyText.setText(ResourceHelper.getString(R.string.lppy_unavailable));
        rootView.findViewById(R.id.refreshLppy).setVisibility(View.GONE);
    	prices.clear();
    	availableDates.clear();
    	priceAdapter.clear();    	
    }
    
    private void requestPerMonth() {
        perDay = false;
        // A server request is sent only when the session says month prices are needed for this
        // origin, destination, trip type and days. Otherwise cached prices are shown.
        if (BookingSession.shouldRequestMonthPrices(BookingSession.getInstance().getOriginCode(),
                BookingSession.getInstance().getDestinationCode(), filterData.getTripType(), filterData.getNumberOfDays())) {
            // A month request passes null and 0 where a day request passes the month and year.
            new ServerTask(new ServerRequestBuilder(),(MyActivity)getActivity(), ServerServiceEnum.LPPM,
                    ServerRequestBuilder.buildMonthRequest(filterData),requestSession, R.string.please_wait, R.string.lppy_getting_prices, 
                    null, 0, filterData.getTripType(), filterData.getNumberOfDays(), filterData.getCabinCode(), serverListener).execute();	        
        } else {
        	showFallbackPrices();
        }

    }

    private void requestPerDay(PriceDay fromDay)
    {
        perDay = true;
        // The cache check uses fromDay's month and year, while the request and its month and year
        // come from selectedRange. Both fromDay and selectedRange must therefore be set before
        // calling.
        if (BookingSession.shouldRequestDayPrices(fromDay.getMonth(),
                fromDay.getYear(),
                BookingSession.getInstance().getOriginCode(),
                BookingSession.getInstance().getDestinationCode(),
                filterData.getCabinCode(),
                filterData.getTripType(), filterData.getNumberOfDays())) {

            new ServerTask(new ServerRequestBuilder(),(MyActivity)getActivity(), ServerServiceEnum.LPPD,
                    ServerRequestBuilder.buildDayRequest(selectedRange, filterData),requestSession, R.string.please_wait, R.string.lppy_getting_prices,
                    selectedRange.getMonth(), selectedRange.getYear(),
                    filterData.getTripType(), filterData.getNumberOfDays(), filterData.getCabinCode(), serverListener).execute();
        } else {
        	showFallbackPrices();
        }
        // Tracked on every per-day load, whether the prices come from the server or from the
        // cache.
        AnalyticsTracker.trackScreen(ContextDataKey.LOWEST_PRICE_PER_DAY_SCREEN);
    }    
    
    
    private void showFallbackPrices() {
		// perDay picks the cached day list for selectedRange's month or the cached month list for
		// the route. A null or empty result leads to the empty state.
		List<PriceDay> fallbackPrices = (perDay) ? BookingSession.getInstance().
				getCachedDayPrices(selectedRange.getMonth(), selectedRange.getYear(), BookingSession.getInstance().getOriginCode(), 
							BookingSession.getInstance().getDestinationCode(), filterData.getCabinCode(),
							filterData.getTripType(), filterData.getNumberOfDays())
															: BookingSession.getInstance().getCachedMonthPrices(BookingSession.getInstance().getOriginCode(), 
									BookingSession.getInstance().getDestinationCode(), filterData.getTripType(), filterData.getNumberOfDays(), filterData.getCabinCode()); 
		onPricesLoaded(fallbackPrices);
    }
    
	public void onPricesLoaded(List<PriceDay> newPrices) {
		

		// The order matters: the search text is refreshed, then setupList rebuilds the adapter
		// with sizing for the current mode, and the available dates are reloaded before the
		// adapter is notified.
		if (newPrices != null && newPrices.size() > 0) {
            headerImage.setVisibility(View.VISIBLE);
		    
			prices.clear();
			prices.addAll(newPrices);
	        updateSearchText();
			setupList();
			availableDates.clear();
			loadAvailableDates();
            priceAdapter.notifyDataSetChanged();
		} else {
			showEmptyState(perDay);
		}
	}    
	
	private void updateSearchText() {
        String includeText;
        
        if (BookingSession.getInstance().isPriceInclusive()) {
        	includeText = ResourceHelper.getString(R.string.lppm_including);
        } else {
        	includeText = ResourceHelper.getString(R.string.lppm_excluding);
        }
    	
    	// The one-way and return texts differ only in the fares-from label and the trip word
    	// inserted into the terms text.
    	if (filterData.getTripType().equalsIgnoreCase(TripTypeEnum.ONEWAY.getTripType())) {
    		faresFromText.setText(String.format(ResourceHelper.getString(R.string.lppy_one_way_from), BookingSession.getInstance().getOriginName()));
    		termsText.setText(String.format(ResourceHelper.getString(R.string.lppm_terms_1), TripTypeEnum.ONEWAY.getTripTypeString().toLowerCase(), includeText));
    		
    	} else {
    		faresFromText.setText(LowestPriceFilterFragment.getReturnFromLabel(filterData.getNumberOfDays()));
    		termsText.setText(String.format(ResourceHelper.getString(R.string.lppm_terms_1), TripTypeEnum.RETURN.getTripTypeString().toLowerCase(), includeText));

    	}	
        
        // The filter's region must be non-null, or this line throws.
        searchCriteriaText.setText(String.format(ResourceHelper.getString(R.string.lppy_search_criteria), filterData.getRegion().getName(), FormatUtils.getCabinName(filterData.getCabinCode())));
	}

    
	private void loadAvailableDates() {
		// This replaces the set object rather than filling it, so anything holding the old set
		// keeps stale dates.
		availableDates = BookingSession.getInstance().getAvailableDates(BookingSession.getInstance().getOriginCode(),
				BookingSession.getInstance().getDestinationCode(), filterData.getTripType(), filterData.getNumberOfDays());
	}	
	
		
	private void showEmptyState(boolean isPerDay) {
		
        boolean noFlights;
        
		// no day prices for an unchanged filter: go straight on to passenger selection
		if (isPerDay &&
				      !filterChanged) {
			// Resetting perDay makes the next load ask for month prices. Passenger selection uses
			// the view, day and label stored by the static setters.
			perDay = false;
			launchPaxSelect(pendingView, selectedDay, pendingLabel);
		} else {
	        if (isPerDay) {
	            // Per-day and per-month modes ask the session different questions about whether no
	            // flights exist, which decides the message shown.
	            noFlights = BookingSession.getInstance().hasNoDayFlights();
	        } else {
	            noFlights = BookingSession.getInstance().hasNoMonthFlights();
	        }
	        showRefreshState(noFlights);
	        prices.clear();
	        availableDates.clear();
			List<PriceDay> emptyList = new ArrayList<PriceDay>();
			prices.addAll(emptyList);
	        priceAdapter.clear();
	        priceAdapter.addAll(emptyList);
		}
	}
	
	/**
	 * Also stops the activity's loading indicator. The refresh state is chosen from the month flag
	 * in either mode, and the given message then replaces whatever text showRefreshState set.
	 */
	private void showErrorMessage(String message) {
        ((MyActivity)getActivity()).setLoading(false);
        boolean noFlights = BookingSession.getInstance().hasNoMonthFlights();
        showRefreshState(noFlights);
	    emptyText.setText(message);
	    prices.clear();
	    priceAdapter.clear();
	    availableDates.clear();
	}	
	
	private void launchPaxSelect(View pendingView, PriceDay day, String label) {
		Intent paxIntent = LowestPriceSelectPaxActivity.createIntent(getActivity(), pendingView, filterData, day, label);
		this.getActivity().startActivity(paxIntent);
		// Passing 0 for both animations starts the passenger screen without a transition.
		this.getActivity().overridePendingTransition(0, 0);
	}
    
	private void showRefreshState(boolean noFlights) {
        headerImage.setVisibility(View.GONE);
        
        // With no flights, the no-flights text shows and refresh is hidden. Otherwise the refresh
        // button is shown, and a new listener is attached on each call.
        if (noFlights) {
            emptyText.setText(ResourceHelper.getString(R.string.lppy_no_flights));
            rootView.findViewById(R.id.refreshLppy).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.refreshLppy).setVisibility(View.VISIBLE);
            ((MyButton) rootView.findViewById(R.id.refreshLppy)).setOnClickListener(new RefreshClickListener(this));
        }
	}

    public boolean isPerDay() {
		return perDay;
	}

	public void setPerDay(boolean perDay) {
		this.perDay = perDay;
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Only an OK result from the filter screen that carries data is handled. Any other result
	    // leaves filterChanged as it was.
	    if (requestCode == ActivityForResultEnum.LOWEST_PRICE_FILTER_SELECT.id && resultCode == Activity.RESULT_OK && data != null) {
	        LowestPriceFilterData extras = (LowestPriceFilterData) data.getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);
	        // An identical filter only clears filterChanged and triggers no reload.
	        if (extras != null && !filterData.isSameAs(extras)) {
	        	filterChanged = true;
	        	// The current filter object is updated in place, so searches that read filterData
	        	// see the new cabin, days and trip type.
	        	filterData.setCabin(extras.getCabin());
	        	filterData.setNumberOfDays(extras.getNumberOfDays());
	        	filterData.setReturnTrip(extras.isReturnTrip());
	        	
	        	// The returned filter's region is overwritten: from the session filter when this
	        	// screen started from an intent filter, otherwise from the current filter.
	        	if (hasFilterFromIntent) {
	        		extras.setRegion(BookingSession.getInstance().getFilterData().getRegion());
	        	} else {
	        		extras.setRegion(filterData.getRegion());
	        	}

	        	// The returned filter becomes the session filter, and prices reload in whichever
	        	// mode perDay currently selects.
	        	BookingSession.getInstance().setFilterData(extras);
	            loadPrices();
	        } else {
	        	filterChanged = false;
	        }
	    }	    
	}
	
	
}
