/*
 * Supplies only the headers and response type for a customer details JSON call; no body or query
 * is built in this class. buildHeaders adds a transaction id and a bearer token to the base
 * headers, and replies are read into GetCustomerDetails.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.customerdetails.GetCustomerDetails;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.util.Map;

import unnamed.AvailabilitySession;
import unnamed.DisplayUtils;

public class GetCustomerDetailsMessageFactory extends ServerMessageFactoryImpl
{
	@Override
	public int getRetryCount()
	{
		return -1;
	}

	@Override
	public int getTimeoutSeconds()
	{
		return -1;
	}

	@Override
	public boolean isSoap()
	{
		return true;
	}

	@Override
	public Map<String, String> buildHeaders(Map<String, Object> dataMap)
	{
		Map<String, String> startScreenJsonHeaders = super.buildHeaders(
				dataMap);

		// Uses the availability session's transaction id when it is non-empty. Otherwise it falls
		// back to "single-call-for-flight-finder", the id
		// GetRewardFlightsAvailabilityMessageFactory always sends. A null session from
		// getSession(false) would throw here.
		String clientTransactionId = !DisplayUtils.isNullOrEmpty(
				AvailabilitySession.getSession(false).getTransactionId()) ?
				AvailabilitySession.getSession(false).getTransactionId() :
				"single-call-for-flight-finder";

		startScreenJsonHeaders.put("ba_client_transactionId",
				clientTransactionId);
		startScreenJsonHeaders.put("Authorization",
				"Bearer " + OAuthServiceImpl.getInstance().getAccessToken());

		return startScreenJsonHeaders;
	}

	@Override
	public FirstJsonElement createJsonElement()
	{
		return new GetCustomerDetails();
	}
}
