package com.ba.mobile.enums;

import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

/**
 * Month enum contains all the months names
 */
public enum MonthNameEnum
{
	/**
	 * Each constant takes a code name and a display name, both resolved from resources when the
	 * class initialises. The constant names are mixed case, so January.name() is "January",
	 * independent of the code.
	 */
	@SuppressWarnings("javadoc")
    January(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_JAN), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_JAN)),

	@SuppressWarnings("javadoc")
    February(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_FEB), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_FEB)),

	@SuppressWarnings("javadoc")
    March(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_MAR), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_MAR)),

	@SuppressWarnings("javadoc")
    April(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_APR), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_APR)),

	@SuppressWarnings("javadoc")
    May(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_MAY), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_MAY)),

	@SuppressWarnings("javadoc")
    June(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_JUN), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_JUN)),

	@SuppressWarnings("javadoc")
    July(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_JUL), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_JUL)),
	
	@SuppressWarnings("javadoc")
    August(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_AUG), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_AUG)),

	@SuppressWarnings("javadoc")
    September(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_SEP), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_SEP)),

	@SuppressWarnings("javadoc")
    October(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_OCT), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_OCT)),

	@SuppressWarnings("javadoc")
    November(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_NOV), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_NOV)),

	@SuppressWarnings("javadoc")
    December(ResourceUtils.getString(StringResourceIds.MONTH_ENUM_DEC), ResourceUtils.getString(StringResourceIds.MONTH_NAME_ENUM_DEC));

	/**
	 * code name of the month enum
	 */
	private String nameCode;
	
	/**
	 * display name of the month enum
	 */
	private String displayName;

	/**
	 * Enum constructor for Month Name
	 * @param nameCode value for the enum
	 * @param displayName value for the enum
	 */
    MonthNameEnum(final String nameCode, final String displayName)
    {
    	this.nameCode = nameCode;
    	this.displayName = displayName;
    }
    
    /**
     * Returns the first month whose code name contains the given value, or null if none does
     */
    public static MonthNameEnum fromValue(final String value)
    {
    	for (MonthNameEnum mne: MonthNameEnum.values())
    	{
    		String name = mne.getName();
    		
    		// This tests whether the code contains the given value, not the reverse. A partial
    		// value matches, a value longer than the code never does, and the first month in
    		// declaration order wins. An empty value matches January; null throws
    		// NullPointerException.
    		if (name.contains(value))
    			return mne;
    	}
    	return null;
    }

	/**
	 * Returns code name of the Enum
	 * @return nameCode
	 */
	public String getName()
	{
		// This returns the resource code, not Enum.name() or the display name.
		return nameCode;
	}

	/**
	 * Returns display name of the Month Enum
	 * @return displayName
	 */
	public String getDisplayName()
	{
		return displayName;
	}
}
