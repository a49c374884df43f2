/*
 * Builds the SOAP request for paid seat availability on a booking. It also serves as a
 * BookingService by passing fetchBooking on to an injected facade. The body combines the mobile
 * header, the booking reference and the customer name with title. The outer items and namespace
 * map name the operation and its tget prefix, and a SoapEnvelope receives the reply.
 */
package com.ba.mobile.connect.messagefactory;

import androidx.annotation.NonNull;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;
import unnamed.BookingService;
import unnamed.ServerResponse;

public class GetPaidSeatAvailabilityMessageFactory extends ServerMessageFactoryImpl implements BookingService
{
	/**
	 * Null when built through the no-argument constructor; fetchBooking then throws
	 * NullPointerException.
	 */
	private final PaidSeatAvailabilityMessageFactoryFacadeImpl facadeImpl;

	public GetPaidSeatAvailabilityMessageFactory(
			PaidSeatAvailabilityMessageFactoryFacadeImpl facadeImpl) {
		this.facadeImpl = facadeImpl;
	}

	// ServerServiceEnum's entries build their factories without arguments: only the SOAP body is used there.
	public GetPaidSeatAvailabilityMessageFactory() {
		this(null);
	}

    @Override
    public int getRetryCount()
	{
        return -1;
    }

	@Override
	public Object fetchBooking(@NonNull String bookingReference, @NonNull String lastname,
							   @NonNull Continuation<? super RequestBody> $completion) {
		// The Continuation parameter and Object return are how a Kotlin suspend function looks
		// from Java. Whatever the facade returns, a result or COROUTINE_SUSPENDED, is passed back
		// unchanged.
		return facadeImpl.fetchBooking(bookingReference, lastname, $completion);
	}

	@Override
	public int getTimeoutSeconds() {
		return -1;
	}

	@Override
	public String buildBody(Map<String, Object> dataMap)
	{
		// Order: mobile header, booking reference, then title, first and last name. Missing keys
		// reach RequestHelper as null.
		StringBuffer builder = new StringBuffer();
		builder.append(RequestHelper.buildMobileHeader());
		builder.append(RequestHelper.buildBookingReference(
				(String) dataMap.get("bookingReference")));
		builder.append(RequestHelper.buildCustomerNameWithTitle(
				(String) dataMap.get("title"),
				(String) dataMap.get("firstName"),
				(String) dataMap.get("lastName")));

		return builder.toString();
	}

	@Override
	public List<String[]> createBodyOuterItems()
	{
		List<String[]> outerItems = new ArrayList<>();

		outerItems.add(
				new String[] {"mob", "getMobilePaidSeatAvailability"});
		// Uses the tget prefix, which must match the key declared in createSoapEnvelopeXmlnsItems.
		outerItems.add(new String[] {"tget",
				"GetMobilePaidSeatAvailabilityRequest"});

		return outerItems;
	}

	@Override
	public Map<String, String> createSoapEnvelopeXmlnsItems()
	{
		Map<String, String> xmlnsItems = new HashMap<>();

		xmlnsItems.put("mob", "http://www.ba.com/wsdl/mobilebookingservicesv1");
		xmlnsItems.put("tget", "http://www.ba.com/schema/ws/tGetMobilePaidSeatAvailabilityV1");

		return xmlnsItems;
	}

	@Override
	public ServerResponse createResponseObject()
	{
		return new SoapEnvelope();
	}
}
