package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.json.checkin.PassengerName;
import com.ba.mobile.connect.json.checkin.applicability.request.CustomerDetail;
import com.ba.mobile.connect.messagefactory.MessageFactoryConstants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the request parameters of the check-in calls about one passenger on a booked flight,
 * under the keys that their message factories read back.
 */
public final class CheckInRequestFactory {

    private CheckInRequestFactory() {
    }

    /**
     * The online check-in applicability of one passenger (CheckApplicabilityOnlineCheckinMessageFactory).
     *
     * @param eligibilityRequested whether the boarding pass eligibility is asked for as well
     * @param ignoreCache          whether the service is to answer afresh rather than from its cache
     */
    public static Map<String, Object> createCheckInStatusRequest(FlightSegment segment, String firstName,
                                                                 String lastName, String title,
                                                                 boolean eligibilityRequested,
                                                                 boolean ignoreCache) {
        Map<String, Object> params = new HashMap<>();
        params.put(MessageFactoryConstants.CUSTOMER_DETAILS_LIST, Collections.singletonList(
                new CustomerDetail(new PassengerName(title, firstName, lastName), segment.getTicketDetails())));
        params.put(MessageFactoryConstants.FLIGHT_SEGMENT, AcceptPassengerParams.flightSegment(segment));
        params.put(MessageFactoryConstants.BOOKING_REFERENCE, AcceptPassengerParams.bookingReference(segment));
        params.put(MessageFactoryConstants.EXPRESS_CHECKIN_REQUESTED, false);
        params.put(MessageFactoryConstants.ELIGIBILITY_REQUESTED, eligibilityRequested);
        params.put(MessageFactoryConstants.TRAVEL_DOCUMENT_CHECK_REQUESTED, false);
        params.put(MessageFactoryConstants.IGNORE_CACHE, ignoreCache);
        params.put(MessageFactoryConstants.IS_NEW_CHECKIN_FLOW_ENABLED,
                BritishAirwaysApplication.getInstance().getFeatureFlags().isNewCheckInEndpointEnabled());
        return params;
    }

    /**
     * The boarding pass of one passenger, for a customer not signed in to an account
     * (IssueBoardingPassNonECMessageFactory).
     */
    public static Map<String, Object> createIssueBoardingPassRequest(FlightSegment segment, String firstName,
                                                                     String lastName, String ticketNumber) {
        Map<String, Object> params = new HashMap<>();
        params.put(MessageFactoryConstants.FLIGHT_ID, segment.getSegmentId());
        params.put(MessageFactoryConstants.BOOKING_REFERENCE, segment.getBookingReference());
        params.put(MessageFactoryConstants.LOGIN_FIRST_NAME, firstName);
        params.put(MessageFactoryConstants.LOGIN_LAST_NAME, lastName);
        params.put(MessageFactoryConstants.TICKET_NUMBER, ticketNumber);
        return params;
    }
}
