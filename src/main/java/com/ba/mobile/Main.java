package com.ba.mobile;

import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.bookflights.BookFlightsActivity;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.login.HomeActivity;
import com.ba.mobile.login.WelcomeActivity;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.utils.Messaging;
import com.ba.mobile.views.BATabBar;

/**
 * Five-tab host. Tab order 0 to 4 is book flights, my flights, home, flight info and more.
 * setTabTitle and the "ChangeTab" extra both depend on this order.
 */
public class Main extends TabActivity {

	/**
	 * This is an instance field, so it is false for every new Main instance. initApp runs once per
	 * instance, including when the activity is recreated.
	 */
	private boolean initialised = false;
	
	/**
	 * Set the tab host, icon and label 
	 * @param w
	 * @param d 
	 * @param tag
	 * @param intent
	 * @param isSeparatorHidden 
	 */
	private void setupTab(final View w, StateListDrawable d, final String tag, final Intent intent, boolean isSeparatorHidden) 
	{
		View tabview = createTabView(tabHost.getContext(), d, isSeparatorHidden);
		TabHost.TabSpec setContent = tabHost.newTabSpec(tag).setIndicator(tabview).setContent(intent);
		tabHost.addTab(setContent);
	}

	private static View createTabView(final Context context, StateListDrawable d, boolean isSeparatorHidden) 
	{
		View view = LayoutInflater.from(context).inflate(R.layout.tab_book_flight, null);
		ImageView iv = ((ImageView) view.findViewById(R.id.tabsImage));

		iv.setImageDrawable(d);
    
		LinearLayout.LayoutParams frame = (LinearLayout.LayoutParams)iv.getLayoutParams();
		// Each tab icon is a fifth of the device width less 8, using integer division. For
		// example, 480 gives (480 - 8) / 5 = 94.
		frame.width = (Constants.DEVICE_WIDTH - 8) / 5;

		iv.setLayoutParams(frame);
		
		// Only the last tab hides its separators.
		if(isSeparatorHidden){
			view.findViewById(R.id.separator1).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.separator2).setVisibility(View.INVISIBLE);
		}
		return view;
	}

	private TabHost tabHost;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The content view must be set before getTabHost is used in setUpTabIntents.
		setContentView(R.layout.main);

		if (!initialised)
		{
			initialised = true;
			// The database and login details are loaded before the tabs are built.
			initApp();
		}

		// Mark the first run if it's a fresh app load for this session
		if (Utils.isFirstRun())
		{
			Utils.getSettings().setFirstRun(true);
		}
		
		// The tabs are built from the launching intent, which may carry "ChangeTab". Without it,
		// Home (index 2) is selected.
		setUpTabIntents(this.getIntent());
		
		//Setting the title of the activity to the selected tab title
		setTabTitle();
	}

	/**
	 * Initialise the Tab Host and the respective associated activities and icons
	 * @param mainIntent - The intent to which the tab host activity was launched
	 */
	private void setUpTabIntents(Intent mainIntent)
	{
		try
		{
			// Get the intended tab index
			int startTab = mainIntent.getIntExtra("ChangeTab", 2);
			
			//Tab Host
			tabHost = this.getTabHost();
			
			tabHost.setHapticFeedbackEnabled(true);
			
			int stateSelected = android.R.attr.state_selected;
			
			// INTENT - BOOK FLIGHT (TAB 1) 
			Intent intent = new Intent(this, BookFlightsActivity.class);
			StateListDrawable d = new StateListDrawable();
			d.addState(new int[]{stateSelected}, getResources().getDrawable(R.drawable.tab_book_flights_sel));
			d.addState(new int[]{-stateSelected}, getResources().getDrawable(R.drawable.tab_book_flights_unsel));				
			setupTab(new ImageView(this), d, "bookflights", intent, false);

			// INTENT - MY FLIGHTS (TAB 2)
		    intent = new Intent(this, BAMenuListActivity.class);
		    // The value 0 makes BAMenuListActivity show the My Flights rows.
		    intent.putExtra("menuItemNr", 0);
		    d = new StateListDrawable();
			d.addState(new int[]{stateSelected}, getResources().getDrawable(R.drawable.tab_myflts_sel));
			d.addState(new int[]{-stateSelected}, getResources().getDrawable(R.drawable.tab_myflts_unsel));
			setupTab(new ImageView(this), d, "myflights", intent, false);

			// When not logged in, show the welcome screen under the Home tab
			Utils.LoggedInState logInState = Utils.getLogonState();			
			
			// The Home tab's content is chosen once, when the tabs are built. It does not change
			// while this Main instance lives.
			if (Utils.LoggedInState.LOGGED_IN.equals(logInState) ||
					Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN.equals(logInState))
			{
				// INTENT - HOME (Tab 3)
				intent = new Intent(this, HomeActivity.class);
			}
			else
			{
				intent = new Intent(this, WelcomeActivity.class);
			}
			
			d = new StateListDrawable();
			d.addState(new int[]{stateSelected}, getResources().getDrawable(R.drawable.tab_home_sel));
			d.addState(new int[]{-stateSelected}, getResources().getDrawable(R.drawable.tab_home_unsel));
			setupTab(new ImageView(this), d, "home", intent, false);
			
			// INTENT - FLIGHT INFO (TAB 4)
			intent = new Intent(this, BAMenuListActivity.class);
			// The value 1 makes BAMenuListActivity show the flight information searches.
			intent.putExtra("menuItemNr", 1);	    	
			d = new StateListDrawable();
			d.addState(new int[]{stateSelected}, getResources().getDrawable(R.drawable.tab_fltinfo_sel));
			d.addState(new int[]{-stateSelected}, getResources().getDrawable(R.drawable.tab_fltinfo_unsel));
			setupTab(new ImageView(this), d, "flightinfo", intent, false);
			
			// INTENT - MORE (TAB 5)
			intent = new Intent(this, MoreActivity.class);
			d = new StateListDrawable();
			d.addState(new int[] {stateSelected}, 
						getResources().getDrawable(R.drawable.tab_more_sel));
			d.addState(new int[] { -stateSelected}, 
						getResources().getDrawable(R.drawable.tab_more_unsel));
			setupTab(new ImageView(this), d, "more", intent, true);
			
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener()
			{

				@Override
				public void onTabChanged(String tabId) 
				{
					//Setting the title of the activity to the selected tab title
					setTabTitle();
					
					// When tab changes, vibrate briefly
					Utils.shortVibrate(Main.this);
				}				
			});
						
			// Launch to the requested tab
			tabHost.setCurrentTab(startTab);
			// This keeps BATabBar's static index in step with the starting tab.
			BATabBar.selectedTabBarIndex = startTab;
			
		}
		catch (Exception e)
		{
			GoogleAnalyticsHelper.logException(e, true);
		}		
	}
	
	/**
	 * Set the name of the activity to the name of the currently selected tab 
	 */
	private void setTabTitle()
	{
		try {
			//Setting the title of the activity to the selected tab title
			final int index = getTabHost().getCurrentTab();
			// BATabBar's static index follows every tab change as well as the title.
			BATabBar.selectedTabBarIndex = index;
			if (index == 0) {	
				setTitle(getResources().getString(R.string.t_book_flight));	
			} else if (index == 1) {	
				setTitle(getResources().getString(R.string.t_my_flights));
			} else if (index == 2) {	
				setTitle(getResources().getString(R.string.t_home));	
			} else if (index == 3) {	
				setTitle(getResources().getString(R.string.t_flight_info));
			} else if (index == 4) {	
				setTitle(getResources().getString(R.string.t_more));	
			}
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
		}
	}



	@Override
	protected void onResume() {
		super.onResume();

	}

	void initApp() {
		try {
			// send pageview to analytics
			GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.HOME);
			try {
				BritishAirwaysApplication.app.getExternalDbHelper().loadLocations();
				// The book-flights locations are loaded only when the external database version is
				// above 2.8.
				if (BritishAirwaysApplication.app.getExternalDbHelper().getExternalVersion() > 2.8) {
					BritishAirwaysApplication.app.getExternalDbHelper().loadBookFlightsLocations();
				}
			} catch (Exception e) {
				// A failed location load deletes the external database. The exception stops here,
				// so the error dialog below appears only for other failures.
				BritishAirwaysApplication.app.getExternalDbHelper().deleteExternalDatabase();
			}
			
			BookingManager.getInstance().getLoginDetails();
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
			// Both OK and cancel on this dialog close Main.
			showLoadDbErrorMessage();
		}
	}

	/**
	 * Create and display an error message when the db doesn't load
	 */
	private void showLoadDbErrorMessage() {
		try {
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					Main.this.finish();
				}
			};

			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					Main.this.finish();
				}

			};

			Messaging.showSingleButtonMessageBox(this,
					this.getResources().getString(R.string.err_db_not_loaded_title),
					this.getResources().getString(R.string.err_db_not_loaded),
					this.getResources().getString(R.string.ok),
					clickListener, cancelListener);
		} catch (Exception e1) {
			GoogleAnalyticsHelper.logException(e1, true);
			// If the dialog cannot be shown, Main closes directly.
			Main.this.finish();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
