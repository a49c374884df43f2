/*
 * Inflates the custom_tab layout into this LinearLayout when constructed, and setTitle writes into
 * its tabTitle view. A failure in either step is reported to analytics instead of being thrown.
 */
package com.ba.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.analytics.GoogleAnalyticsHelper;

public class CustomTab extends LinearLayout 
{

	public CustomTab(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		try {
		
			LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
			if (mInflater != null) {
				mInflater.inflate(R.layout.custom_tab, this);
			}
		
		}
		catch (Exception e) {
			
			GoogleAnalyticsHelper.logException(e, true);
		
		}
	}
	
	
	public void setTitle(String title) 
	{
		try {
		
			// If inflation failed, findViewById returns null, and the resulting
			// NullPointerException is caught below.
			TextView titleTV = (TextView)findViewById(R.id.tabTitle);
			titleTV.setText(title);
			
		}
		catch (Exception e) {
			GoogleAnalyticsHelper.logException(e, false);
		}
		
	}


}
