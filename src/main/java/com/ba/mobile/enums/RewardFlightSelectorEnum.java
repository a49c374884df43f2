package com.ba.mobile.enums;

import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

/**
 * Enum list used for Reward Flight Selector
 */
public enum RewardFlightSelectorEnum
{
	REGION(ResourceUtils.getString(StringResourceIds.REWARD_FLIGHT_SELECTOR_REGION)),
	COUNTRY(ResourceUtils.getString(StringResourceIds.REWARD_FLIGHT_SELECTOR_COUNTRY)),
	CITY(ResourceUtils.getString(StringResourceIds.REWARD_FLIGHT_SELECTOR_CITY)),
	;

	/**
	 * type
	 */
	String type;

	/**
	 * Enum type constructor sets the string value
	 * @param type string value for the enum
	 */
	private RewardFlightSelectorEnum(String type)
	{
		// type holds localized text resolved at class initialisation, so value() returns that
		// text, not a constant name such as "REGION".
		this.type = type;
	}

	/**
	 * Gets the string value of the enum
	 * @return the type string
	 */
	public String value()
	{
		return type;
	}
}
