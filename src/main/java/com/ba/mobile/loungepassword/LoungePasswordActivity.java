/*
 * Shows the monthly lounge Wi-Fi password, but only to members whose tier is Premier, Gold or
 * Silver (compared ignoring case). The onCreate method calls showPasswordAndAirportsText, which
 * checks the tier and fills three text lines from readPasswordAndAirportsText. That method pulls a
 * settings string and picks out the current month's password and the airports text with regular
 * expressions. A wrong tier, a missing password or any exception puts an error message in the
 * first line instead.
 */
package com.ba.mobile.loungepassword;

import android.os.Bundle;
import android.widget.TextView;

import com.ba.mobile.BaseActivity;
import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.data.Utils;
import com.ba.mobile.manager.BookingManager;
import com.ba.mobile.model.LoginDetails;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoungePasswordActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		GoogleAnalyticsHelper.trackPage(GoogleAnalyticsHelper.Page.LOUNGE_PASSWORD);
		setTitle(getResources().getString(R.string.t_loungeWifi));
		setContentView(R.layout.loungepassword_view);
		showPasswordAndAirportsText();
	}
	
	private void showPasswordAndAirportsText() {
		try {
			LoginDetails loginDetails = BookingManager.getInstance().getLoginDetails();
			// Null login details, a null tier or any other tier value lead to the incorrect-tier
			// message.
			if(loginDetails!=null && loginDetails.execClubTier!=null &&
					(loginDetails.execClubTier.equalsIgnoreCase("Premier")
							|| loginDetails.execClubTier.equalsIgnoreCase("Gold")
							|| loginDetails.execClubTier.equalsIgnoreCase("Silver")
							)) {
				String[] textToShow = readPasswordAndAirportsText();
				// readPasswordAndAirportsText returns either null or a three-element array, so the
				// length check in practice only catches null.
				if(textToShow!=null && textToShow.length==3) {
					((TextView)findViewById(R.id.wifi_line1)).setText(textToShow[0]);
					((TextView)findViewById(R.id.wifi_line2)).setText(textToShow[1]);
					((TextView)findViewById(R.id.wifi_line3)).setText(textToShow[2]);
				}
				else {
					showErrorMessage(getResources().getString(R.string.err_loungepwd_unable_to_load));
				}
			}
			else {
				showErrorMessage(getResources().getString(R.string.err_loungepwd_incorrect_ec_type));
			}
		}
		catch(Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
			showErrorMessage(getResources().getString(R.string.err_loungepwd_unable_to_load));
		}
	}

	/**
	 * Errors use the first line only; the other two keep whatever the layout gave them.
	 */
	private void showErrorMessage(String errorText) {
		((TextView)findViewById(R.id.wifi_line1)).setText(errorText);
    }
	
	
	private String[] readPasswordAndAirportsText() {
		String[] result = null;
		try {
			
			String dataString = Utils.getSettings().getLoungePasswordsData();
			// SimpleDateFormat uses the default locale, so "MMMM" gives a full name such as
			// "March" and "MMM" below gives "Mar".
			String monthFullName = new SimpleDateFormat("MMMM").format(Utils.getCalendar().getTime());
			String line1Text = getResources().getString(R.string.loungepwd_password_for);
			line1Text = line1Text.replace("%month%", monthFullName);
			
			String monthShortName = new SimpleDateFormat("MMM").format(Utils.getCalendar().getTime());

			// For data like "Mar:abc123;Text:..." group 1 is "abc123"; a semicolon must follow the
			// password, and CASE_INSENSITIVE lets "MAR:" match too. The loop keeps the last match
			// found.
			Pattern monthSection = Pattern.compile(monthShortName+":([^;]*)(;.*)", Pattern.CASE_INSENSITIVE);

			Matcher m = monthSection.matcher(dataString);
			String hotspotPassword = "";
			while (m.find()){
				hotspotPassword = m.group(1);
			}
			
			// The greedy (.*) before "Text:" makes group 2 start after the last "Text:" on a line,
			// and the greedy (.*); stops at that line's last semicolon, e.g.
			// "Text:Heathrow\nGatwick;" yields "Heathrow\nGatwick".
			Pattern airportsTextSection = Pattern.compile("(.*)Text:(.*);", Pattern.CASE_INSENSITIVE);
			m = airportsTextSection.matcher(dataString);
			String airportsText = "";
			while (m.find()){
				airportsText = m.group(2).replace("\\n", "\n"); //the stored text holds literal \n sequences; turn them back into line breaks
			}
			
			// Without a password for this month the result stays null, which the caller shows as
			// unable to load; an empty airports text is still accepted.
			if(hotspotPassword.length()>0) {
				result = new String[]{line1Text, hotspotPassword, airportsText};
			}
		}
		catch(Exception e) {
			GoogleAnalyticsHelper.logException(e, true);
			result = null;
		}
		return result;
	}
}
