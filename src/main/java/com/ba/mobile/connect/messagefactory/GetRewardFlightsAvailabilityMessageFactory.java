/*
 * Builds the semicolon-separated query for reward flight availability from a city to a city,
 * country or continent. buildQueryString reads the location type, the origin and destination
 * codes, cabin, passenger count, membership country and return flag from the data map. It fixes
 * the search window from the start of today in UTC to 354 days later. buildHeaders adds a fixed
 * transaction id and a bearer token to the base headers, and replies are read into
 * RewardFlightsLocationsServerResponse.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationType;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationsServerResponse;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.enums.CabinTypeLegacy;

import java.util.Calendar;
import java.util.Map;

import unnamed.DateUtils2;

public class GetRewardFlightsAvailabilityMessageFactory extends ServerMessageFactoryImpl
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
	public String buildQueryString(Map<String, Object> dataMap)
	{
		String rewardFlightsLocationType = (String) dataMap.get("rewardFlightsLocationType");
		String fromLocationCode = (String) dataMap.get("fromLocationCode");
		String toLocationCode = (String) dataMap.get("toLocationCode");
		String cabinCode = (String) dataMap.get("cabinCode");
		Integer passengerCount = (Integer) dataMap.get("passengerCount");
		String membershipCountry = (String) dataMap.get("membershipCountry");
		Boolean isReturnJourney = (Boolean) dataMap.get("isReturn");

		// The window is recomputed on every call, with both ends formatted by compactDateFormat.
		Calendar objectCalendar = DateUtils2.utcStartOfDayCalendar();

		final String obStartDate = DateUtils2.compactDateFormat().format(objectCalendar.getTime());

		// add changes objectCalendar in place, so obStartDate has to be formatted before this
		// line.
		objectCalendar.add(Calendar.DATE, 354);
		final String obEndDate = DateUtils2.compactDateFormat().format(objectCalendar.getTime());

		StringBuilder query = new StringBuilder();
		query.append(";originCity=");
		query.append(fromLocationCode);

		// Any other location type, null included, is sent as a continent.
		if (RewardFlightsLocationType.CITY.name().equals(rewardFlightsLocationType))
		{
			query.append(";destinationCity=");
		}
		else if (RewardFlightsLocationType.COUNTRY.name()
				.equals(rewardFlightsLocationType))
		{
			query.append(";destinationCountry=");
		}
		else
		{
			query.append(";destinationContinent=");
		}

		query.append(toLocationCode);
		query.append(";obStartDate=");
		query.append(obStartDate);
		query.append(";obEndDate=");
		query.append(obEndDate);

		// A missing isReturn throws NullPointerException when unboxed, and nothing here catches
		// it. A return search reuses the outbound window for the inbound dates.
		if (isReturnJourney)
		{
			query.append(";ibStartDate=");
			query.append(obStartDate);
			query.append(";ibEndDate=");
			query.append(obEndDate);
		}

		query.append(";paxCount=");
		// A missing passengerCount also throws here.
		query.append(passengerCount.intValue());
		query.append(";cabin=");
		// The cabin code is mapped to CabinTypeLegacy's cabin type text, lowercased, with spaces
		// turned into underscores. For example, a type "First Class" would become first_class.
		query.append(CabinTypeLegacy.getByCabinCode(cabinCode)
				.getCabinType().toLowerCase().replace(" ", "_"));
		query.append(";revenueType=");
		query.append("Redemption");
		query.append(";memberCountry=");
		query.append(membershipCountry);

		return query.toString();
	}

	@Override
	public Map<String, String> buildHeaders(Map<String, Object> dataMap)
	{
		Map<String, String> rewardFlightsLocationsHeaders = super.buildHeaders(dataMap);

		// Always this fixed id, whereas GetCustomerDetailsMessageFactory uses it only as a
		// fallback.
		rewardFlightsLocationsHeaders.put("ba_client_transactionId",
				"single-call-for-flight-finder");
		rewardFlightsLocationsHeaders.put("Authorization",
				"Bearer " + OAuthServiceImpl.getInstance().getAccessToken());

		return rewardFlightsLocationsHeaders;
	}

	@Override
	public FirstJsonElement createJsonElement()
	{
		return new RewardFlightsLocationsServerResponse();
	}
}
