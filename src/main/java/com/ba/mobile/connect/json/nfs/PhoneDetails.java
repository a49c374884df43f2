/*
 * Serializable phone number split into country, country code, number and extension, plus a
 * location type. Extension has no accessor at all, and the type can be set but not read back.
 */
package com.ba.mobile.connect.json.nfs;

import java.io.Serializable;

public class PhoneDetails implements Serializable
{
	protected String country;

	protected String countryCode;

	protected String number;

	protected String extension;

	protected PhoneLocation type;

	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public void setType(PhoneLocation type) {
		this.type = type;
	}

}
