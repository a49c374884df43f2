/*
 * Fare and tax amounts; only the fare has a rounded integer view.
 */
package com.ba.mobile.connect.json.nfs;

import unnamed.DisplayUtils;

public class Price
{
	protected double fare;
	protected double tax;


	public int getRoundedFare(){
		return DisplayUtils.roundToInt(fare);
	}
}
