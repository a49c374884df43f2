package com.ba.mobile.enums;

/**
 * A list of the screen resolutions supported by the app.
 * Each one has a short code:
 * <ul>
 *     <li>mdpi comes with m</li>
 *     <li>hdpi comes with h</li>
 *     <li>xhdpi comes with xh</li>
 *     <li>xxhdpi comes with xxh</li>
 * </ul>
 */
public enum ScreenResolution
{
	/** Enumeration value for MDPI Resolution */
	MDPI("mdpi", "m"),

	/** Enumeration value for HDPI Resolution */
	HDPI("hdpi", "h"),

	/** Enumeration value for XHDPI Resolution */
	XHDPI("xhdpi", "xh"),

	/** Enumeration value for XXHDPI Resolution */
	XXHDPI("xxhdpi", "xxh");

	/**
	 * Name of ScreenResolution
	 */
	private final String name;

	/**
	 * Abbreviation for screen resolution
	 */
	private final String shortName;

	/**
	 * Enum constructor for Screen Resolution
	 * @param n name to set for this enum
	 * @param s abbreviated name for this enum
	 */
	ScreenResolution(String n, String s)
	{
		// getName() returns the lowercase density name such as "xhdpi", while Enum.name() gives
		// "XHDPI". getAbbr() returns the short code, "xh" for XHDPI.
		this.name = n;
		this.shortName = s;
	}

	/**
	 * An abbreviation for the screen resolution.
	 * @return   the short name for this enumerated resolution type
	 */
	public String getAbbr()
	{
		return shortName;
	}

	/**
	 * Returns the string version of the enumerated resolution type.
	 * @return    resolution type name
	 */
	public String getName()
	{
		return name;
	}

}
