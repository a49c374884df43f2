/*
 * Selling engines used by name; fromValue throws IllegalArgumentException for unknown names.
 */
package com.ba.mobile.connect.json.nfs;

public enum SellingEngine
{
	FARE_EXPLORER, FLEX_PRICER, SCHEDULE_LED;

	public String value()
	{
		return name();
	}

	public static SellingEngine fromValue(String v)
	{
		return valueOf(v);
	}
}
