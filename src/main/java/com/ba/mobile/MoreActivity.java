/*
 * Builds the extra-options list screen, choosing its rows by logon state, and sends each tapped
 * row to a method that opens another screen. onCreate fills menuList through setupMenu before
 * wrapping it in a SimpleAdapter. The loggedIn flag set there also decides how onListItemClick
 * maps a row position to an action, so the two row orders must stay in step. The login/logout row
 * either confirms and logs out through BookingManager or goes straight to the launch screen,
 * setting shared static flags in Constants on the way. The back key returns to Main, and
 * tabHandler re-enables the tab bar views some time after setTabEnablement disables one.
 */
package com.ba.mobile;

import com.ba.mobile.activity.launch.LaunchActivity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.URLS;
import com.ba.mobile.data.Constants;
import com.ba.mobile.data.Utils;
import com.ba.mobile.login.LoginActivity;
import com.ba.mobile.loungepassword.LoungePasswordActivity;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.utils.Messaging;
import com.ba.mobile.views.BATabBar;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreActivity extends ListActivity {
	/**
	 * Key under which each row map stores its label; the adapter binds this key to
	 * android.R.id.text1.
	 */
	public static final String ITEM_KEY = "key";
	/**
	 * One single-entry map per row, in display order, so a list position indexes straight into it.
	 */
	private ArrayList<HashMap<String, String>> menuList;
	private SimpleAdapter adapter;
	/**
	 * Set only by setupMenu, once per activity instance; the default false gives the logged-out
	 * layout, and onListItemClick reads it again to map positions.
	 */
	private boolean loggedIn;

	/**
	 * Ignores the message contents and re-enables all five tab views on any message, whatever id
	 * was disabled; it is bound to the looper of the thread that builds the activity.
	 */
	protected Handler tabHandler = new Handler() {
		public void handleMessage(Message msg) {
			findViewById(R.id.batabbar1).setEnabled(true);
			findViewById(R.id.batabbar2).setEnabled(true);
			findViewById(R.id.batabbar3).setEnabled(true);
			findViewById(R.id.batabbar4).setEnabled(true);
			findViewById(R.id.batabbar5).setEnabled(true);
		}
	};

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Clears the shared flag that the logout and launch paths in loginLogout set to true.
		Constants.flagState = false;
		setContentView(R.layout.myflightmenu_view);
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.MORE);
		menuList = new ArrayList<HashMap<String, String>>();

		// Runs before the adapter is built, so the first draw already shows every row without a
		// data-change notification.
		setupMenu();
		// Each row uses list_row and copies the ITEM_KEY value into the view with id text1.
		adapter = new SimpleAdapter(this, menuList,
				R.layout.list_row,
				new String[]{ITEM_KEY}, new int[]{
				android.R.id.text1});
		setListAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Utils.createOptionsMenu(this, menu, false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return Utils.onOptionsContextMenuSelected(this, item);
	}

	/**
	 * Only LOGGED_IN counts as logged in, so SINGLE_BOOKING_LOGGED_IN and every other state get
	 * the logged-out layout with the login row first. An exception is logged and the menu keeps
	 * whatever rows were added before it.
	 */
	private void setupMenu() {
		try {
			if (Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState())) {
				loggedIn = true;
			}

			if (loggedIn) {
				setUpMenuForLoggedInUser();
			} else {
				setUpMenuForLoggedOutUser();
			}
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
		}

	}

	/**
	 * Adds ten rows, with logout last at position 9. A new map is made for every row because the
	 * list keeps each map it is given. If a string lookup throws, the rows added so far stay and
	 * the later ones are missing.
	 */
	private void setUpMenuForLoggedInUser() {
		try {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_settings));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_lounge_passwords));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_checkin));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_mobile));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_contact));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_faqs));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_twitter));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_facebook));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_about));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_logout));
			menuList.add(item);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
		}
	}

	/**
	 * Also ten rows, but login sits at position 0 and every shared row moves down by one; there is
	 * no logout row.
	 */
	private void setUpMenuForLoggedOutUser() {
		try {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_login));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_settings));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_lounge_passwords));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_checkin));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_mobile));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_contact));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_faqs));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_twitter));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_facebook));
			menuList.add(item);
			item = new HashMap<String, String>();
			item.put(ITEM_KEY, getResources().getString(R.string.more_about));
			menuList.add(item);
		} catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
		}
	}

	@Override
	public boolean onKeyDown(int keyDown, KeyEvent event) {
		boolean value = false;
		// Back starts Main with FLAG_ACTIVITY_CLEAR_TOP, which drops activities stacked above an
		// existing Main, then finishes this screen and consumes the key by returning true.
		if (keyDown == KeyEvent.KEYCODE_BACK) {
			Intent mIntent = new Intent(this, Main.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mIntent);
			finish();
			return true;
		} else {
			value = super.onKeyDown(keyDown, event);
		}
		return value;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The vibration happens for every tap, including positions that match no branch below.
		Utils.shortVibrate(this);
		// The mapping mirrors the two setup methods. For example, position 3 is the mobile row
		// when logged in but the check-in row when logged out. Positions outside 0 to 9 do
		// nothing.
		if (loggedIn) {
			if (position == 0) {
				settings();
			} else if (position == 1) {
				loungePassword();
			} else if (position == 2) {
				checkin();
			} else if (position == 3) {
				mobileBAcom();
			} else if (position == 4) {
				contactInfo();
			} else if (position == 5) {
				faqs();
			} else if (position == 6) {
				twitter();
			} else if (position == 7) {
				facebook();
			} else if (position == 8) {
				about();
			} else if (position == 9) {
				loginLogout();
			}
		} else {
			if (position == 0) {
				loginLogout();
			} else if (position == 1) {
				settings();
			} else if (position == 2) {
				loungePassword();
			} else if (position == 3) {
				checkin();
			} else if (position == 4) {
				mobileBAcom();
			} else if (position == 5) {
				contactInfo();
			} else if (position == 6) {
				faqs();
			} else if (position == 7) {
				twitter();
			} else if (position == 8) {
				facebook();
			} else if (position == 9) {
				about();
			}
		}
	}

	/**
	 * Decides by the current logon state, read afresh here rather than from the loggedIn field, so
	 * the state may differ from the one used when the menu was built.
	 */
	public void loginLogout() {
		Utils.LoggedInState logInState = Utils.getLogonState();
		// If the user is non-exec , but has a pnr in memory
        if (logInState.equals(Utils.LoggedInState.SINGLE_BOOKING_LOGGED_IN)) {
        	// For a single-booking session, the yes button logs out through logoutNonEc, sets the
        	// shared tab index to 2, refreshes the widget and opens LoginActivity. The no button's
        	// empty listener only closes the dialog.
        	AlertDialog dlg = new AlertDialog.Builder(this).create();
        	dlg.setMessage(Messaging.NON_EXEC_LOGOUT_MESSAGE);
    		dlg.setButton(getResources().getString(R.string.yes),
    				new DialogInterface.OnClickListener() {

    					public void onClick(DialogInterface dialog,
    							int which) {
    						//analytics
    						GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGOUT, GoogleAnalyticsHelper.Label.DONE, GoogleAnalyticsHelper.NewAction.USER_LOGGED_OUT_NON_EXEC, 0);
    						BATabBar.selectedTabBarIndex = 2;
    						BookingManager.getInstance().logoutNonEc();
    						//reset the widget to logged out state
    						Utils.refreshWidget(MoreActivity.this);
    						Constants.isFromMoreLoginChoice = true;
							Intent mIntent = new Intent(MoreActivity.this, LoginActivity.class);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
							finish();
    					}
    				});
    		dlg.setButton2(getResources().getString(R.string.no),
    				new DialogInterface.OnClickListener() {

    					public void onClick(DialogInterface dialog,
    							int which) {
    					}
    				});
    		// Any exception from showing the dialog is swallowed, so the tap then has no visible
    		// effect.
    		try {
    			dlg.show();
    		} catch (Exception e) {
    		}
        } else if (Utils.LoggedInState.LOGGED_IN.equals(Utils.getLogonState())) {
			// For a full login, yes logs out through logout(), refreshes the widget, sets both
			// Constants flags and goes to LaunchActivity; no only closes the dialog.
			AlertDialog dlg = new AlertDialog.Builder(this).create();
			dlg.setMessage(getResources().getString(
					R.string.more_logout_confirm));
			dlg.setButton(getResources().getString(R.string.yes),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							//analytics
							GoogleAnalyticsHelper.trackEvent(GoogleAnalyticsHelper.Category.FUNCTION, GoogleAnalyticsHelper.Action.LOGOUT, GoogleAnalyticsHelper.Label.DONE, GoogleAnalyticsHelper.NewAction.USER_LOGGED_OUT_EXEC, 0);
							BookingManager.getInstance().logout();
							//reset the widget to logged out state
							Utils.refreshWidget(MoreActivity.this);
							Constants.isFromMoreLoginChoice = true;
							Constants.flagState = true;
							Intent mIntent = new Intent(MoreActivity.this, LaunchActivity.class);
							mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(mIntent);
							finish();
						}
					});
			dlg.setButton2(getResources().getString(R.string.no),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
						}
					});
			try {
				dlg.show();
			} catch (Exception e) {
			}
		} else {
			// In any other state there is no dialog: this row acts as the login entry and goes
			// straight to the launch screen with the same flags set.
			Constants.isFromMoreLoginChoice = true;
			Constants.flagState = true;
			Intent mIntent = new Intent(this, LaunchActivity.class);
			mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mIntent);
			finish();
		}

	}

	public void checkin() {
		Intent intent = new Intent(this, WebViewActivity.class);
		// The URL comes from a keyed lookup and may be null; the null check below keeps indexOf
		// from failing, while the extra is stored as given.
		String checkinURL = URLS.getUrl("mobileCheckin");
		intent.putExtra(WebViewActivity.KEY_URL, checkinURL);
		// regression environment URLs get a distinct title
		if (checkinURL != null && checkinURL.indexOf("ecp-regression3") != -1) {
			intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(R.string.t_reg_checkin));
		} else {
			intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(R.string.t_checkin));
		}
		startActivity(intent);
	}

	public void settings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		startActivity(intent);
	}

	public void faqs() {
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.FAQS);
		Intent intent = new Intent(this, WebViewActivity.class);
		// Local pages are passed as a full asset URL built from the asset prefix and the file
		// name.
		intent.putExtra(WebViewActivity.KEY_FILE, "file:///android_asset/" + "faqsv3.html");
		intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(R.string.t_faqs));
		startActivity(intent);
	}

	public void about() {
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.ABOUT);
		Intent intent = new Intent(this, WebViewActivity.class);
		// Here a bare file name is passed under the same key, without the asset prefix used by
		// faqs.
		intent.putExtra(WebViewActivity.KEY_FILE, "about_app.html");
		intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(R.string.t_about));
		startActivity(intent);
	}

	public void contactInfo() {
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.CONTACT);
		Intent intent = new Intent(this, WebViewActivity.class);
		// Remote pages also go under KEY_FILE, the same key used for local files, not KEY_URL as
		// check-in uses.
		intent.putExtra(WebViewActivity.KEY_FILE,
				"http://mobile.usablenet.com/mt/www.britishairways.com/travel/ctclist/public/en_gb/About_Country=GB");
		intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(R.string.t_contact));
		startActivity(intent);
	}

	public void mobileBAcom() {
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.MOBILE);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(WebViewActivity.KEY_FILE, "http://ba2go.com");
		intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(R.string.t_mobile));
		startActivity(intent);
	}

	public void twitter() {
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.TWITTER);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(WebViewActivity.KEY_FILE,
				"https://www.twitter.com/british_airways");
		intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(
				R.string.t_twitter));
		startActivity(intent);
	}

	public void facebook() {
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.FACEBOOK);
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra(WebViewActivity.KEY_FILE,
				"https://www.facebook.com/britishairways");
		intent.putExtra(WebViewActivity.KEY_TITLE, getResources().getString(
				R.string.t_facebook));
		startActivity(intent);
	}

	public void loungePassword() {

		Intent intent = new Intent(this, LoungePasswordActivity.class);
		startActivity(intent);

	}

	/**
	 * Disabling posts a delayed message whose what is the view id; 3000 ms later tabHandler
	 * re-enables all five tabs. Enabling posts nothing. Each disable queues its own message, so
	 * the earliest pending one ends every disable made before it.
	 */
	public void setTabEnablement(int id, boolean isEnabled) {
		((ImageView) findViewById(id)).setEnabled(isEnabled);
		if (!isEnabled) {
			tabHandler.sendEmptyMessageDelayed(id, 3000L);
		}
	}
}
