/*
 * Tier constants used by name; fromValue rejects unknown names with IllegalArgumentException.
 */
package com.ba.mobile.connect.json.nfs;

public enum MembershipTier
{

	BLUE, BRONZE, SILVER, GOLD, PREMIER;

	public String value()
	{
		return name();
	}

	public static MembershipTier fromValue(String v)
	{
		return valueOf(v);
	}

}
