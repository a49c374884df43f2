/*
 * Sets up the boarding passes screen: after the base setup it inflates the layout, marks the
 * boarding-passes navigation item and sets the title. Any exception is logged rather than
 * rethrown, so a failure can leave the screen partly built.
 */
package com.ba.mobile.activity.bookings;

import android.os.Bundle;

import com.ba.mobile.enums.NavigationItemEnum;

import unnamed.BaseNavigationActivity;
import unnamed.ErrorLogger;
import unnamed.LayoutResources;
import unnamed.R_string;

public class MyBoardingPassesActivity extends BaseNavigationActivity
{

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		try
		{
			super.onCreate( savedInstanceState );

			setContentView( LayoutResources.my_boarding_passes_act );

			setNavigationItem( NavigationItemEnum.MY_BOARDING_PASSES );
			setScreenTitle( getResources().getString( R_string.ttl_my_boarding_passes ) );
		}
		catch( Exception ex )
		{
			ErrorLogger.logException( ex );
		}
	}

}
