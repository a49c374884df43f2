/*
 * Builds the SOAP request that sets a frequent flyer membership number on a booking. buildBody
 * joins XML fragments from RequestHelper. createBodyOuterItems and createSoapEnvelopeXmlnsItems
 * name the wrapping elements and the namespaces behind their prefixes. createResponseObject
 * supplies a SoapEnvelope for the reply.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;
import unnamed.StringResourceIds;

public class AddFFNumberMessageFactory extends ServerMessageFactoryImpl
{
	@Override
	public int getRetryCount()
	{
		return StringResourceIds.mbk_addff_err_general_message;
	}

	@Override
	public int getTimeoutSeconds()
	{
		return StringResourceIds.mbk_addff_err_general_title;
	}

	@Override
	public String buildBody(Map<String, Object> dataMap)
	{
		// Fragments go in a fixed order: client identifier, membership number, customer name,
		// booking reference. A missing map entry reaches RequestHelper as null.
		StringBuffer builder = new StringBuffer();

		builder.append(RequestHelper.buildClientIdentifier());
		builder.append(RequestHelper.buildMembershipNumber(
				(String) dataMap.get("ffNumber")));
		builder.append(RequestHelper.buildCustomerName(
				(String) dataMap.get("firstName"),
				(String) dataMap.get("lastName")));
		builder.append(RequestHelper.buildBookingReference(
				(String) dataMap.get("bookingReference")));

		return builder.toString();
	}

	@Override
	public List<String[]> createBodyOuterItems()
	{
		List<String[]> outerItems = new ArrayList<>();

		// Each entry is a {prefix, element name} pair; both prefixes must be declared in
		// createSoapEnvelopeXmlnsItems.
		outerItems.add(
				new String[] {"mob", "setBookingFrequentFlyerInformation"});
		outerItems.add(new String[] {"taut",
				"SetBookingFrequentFlyerInformationRequest"});

		return outerItems;
	}

	@Override
	public Map<String, String> createSoapEnvelopeXmlnsItems()
	{
		Map<String, String> xmlnsItems = new HashMap<>();

		// A new map is built on every call, holding one namespace for each prefix used in the
		// outer items.
		xmlnsItems.put("mob", "http://www.ba.com/wsdl/mobilebookingservicesv1");
		xmlnsItems.put("taut", "http://www.ba.com/schema/ws/tSetBookingFrequentFlyerInformationV1");

		return xmlnsItems;
	}

	@Override
	public ServerResponse createResponseObject()
	{
		return new SoapEnvelope();
	}
}
