/*
 * Geographical address extended with department, job title, company and country name strings,
 * adding no behaviour.
 */
package com.ba.mobile.connect.json.nfs;

import com.ba.mobile.connect.json.nfs.customerdetails.GeographicalAddress;

public class PartialAddress extends GeographicalAddress
{

	protected String departmentName;

	protected String jobTitle;

	protected String companyName;

	protected String countryName;

}
