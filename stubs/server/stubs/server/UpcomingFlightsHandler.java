// Stand-in for the airline's SOAP service that answers a signed-in member's account summary with
// their upcoming flights (mobilecustomercontroller WSAuthenticateAndGetUpcomingFlightsV2), which the
// app calls right after login and on home's refresh. The member is the one whose access token the
// request's AccessToken element carries (DataSet.SESSIONS, filled by the token exchange); the answer
// is that member's CustomerSummary from DataSet (name, membership, e-mail, tier, Avios, tier points)
// and a BookingSummary with the member's bookings (those CustomerBookingsHandler serves: made by the
// member or travelled in by the member), flown ones too, which the app's booking store files as past
// (BookingManager.categorizeBookings) for their flight hubs, their flights
// in local time with the airport's offset ("+00:00"), the form of the flight ids that the app's
// bookings-retrieve mapping forms (DateUtils2.isoLocalDateTimeFormatter).
// An unknown or missing token answers a WSError.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;

final class UpcomingFlightsHandler implements HttpHandler {

    static final String PATH = "/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndGetUpcomingFlightsV2.jws";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String token = BoardingPassHandler.element(request, "AccessToken");
        String membership = token == null ? null : DataSet.SESSIONS.get(token);
        DataSet.Customer customer = membership == null ? null : DataSet.customerByMembership(membership);
        StringBuilder x = new StringBuilder();
        if (customer == null) {
            x.append("<WSError><Reason>Your session has expired. Please log in again.</Reason><Code>MOB21001</Code></WSError>");
        } else {
            x.append("<CustomerSummary><CustomerName>");
            tag(x, "Title", customer.title);
            tag(x, "FirstName", customer.firstName);
            tag(x, "LastName", customer.lastName);
            x.append("</CustomerName>");
            tag(x, "MembershipNumber", customer.membershipNumber);
            tag(x, "CustomerUsername", customer.email);
            tag(x, "UniversalCustomerID", customer.customerId);
            tag(x, "DateOfBirth", DataSet.MEMBER_BIRTH_DATES.get(customer.membershipNumber));
            tag(x, "BAMilesBalance", String.valueOf(customer.aviosBalance));
            tag(x, "ExecClubTier", customer.tier);
            tag(x, "ExecClubTierPoints", String.valueOf(customer.tierPoints));
            tag(x, "PreferredEmailAddress", customer.email);
            x.append("</CustomerSummary>");
            bookings(x, customer.membershipNumber);
        }
        StandInServer.send(exchange, 200, "application/soap+xml",
                "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>"
                        + "<m:authenticateAndGetUpcomingFlightsV2Response xmlns:m=\"http://www.ba.com/wsdl/mobilecustomercontrollerv2\">"
                        + "<AuthenticateAndGetUpcomingFlightsResponse>" + x + "</AuthenticateAndGetUpcomingFlightsResponse>"
                        + "</m:authenticateAndGetUpcomingFlightsV2Response></env:Body></env:Envelope>");
    }

    /** The member's bookings as BookingRecords (NetworkBookingSummary's shape). */
    private static void bookings(StringBuilder x, String member) {
        x.append("<BookingSummary>");
        for (DataSet.Booking booking : DataSet.allBookings()) {
            if (!CustomerBookingsHandler.isMembers(booking, member)) {
                continue;
            }
            DataSet.Passenger traveller = booking.passengers.get(0);
            for (DataSet.Passenger p : booking.passengers) {
                if (member.equals(p.membershipNumber)) {
                    traveller = p;
                }
            }
            x.append("<BookingRecord><BookingReference>");
            tag(x, "ReferenceID", booking.reference);
            tag(x, "CompanyID", "1A");
            x.append("</BookingReference><MobilePassenger><PassengerName>");
            tag(x, "Title", traveller.title);
            tag(x, "FirstName", traveller.firstName);
            tag(x, "LastName", traveller.lastName);
            x.append("</PassengerName>");
            tag(x, "AgeCategory", ageCategory(traveller.type));
            x.append("</MobilePassenger><Itinerary>");
            for (DataSet.Segment s : booking.segments) {
                x.append("<FlightSegment>");
                flight(x, "MarketedFlight", s);
                flight(x, "OperatedFlight", s);
                airport(x, "DepartureAirport", s.origin);
                tag(x, "DepartureDateTime", s.departure().atOffset(offset(s.origin)).format(LOCAL_TIME));
                airport(x, "ArrivalAirport", s.destination);
                tag(x, "ArrivalDateTime", s.arrival().atOffset(offset(s.destination)).format(LOCAL_TIME));
                tag(x, "Flown", String.valueOf(!s.departure().isAfter(java.time.LocalDateTime.now())));
                tag(x, "StatusCode", "HK");
                x.append("<Cabin>");
                tag(x, "Code", s.cabin);
                x.append("</Cabin>");
                tag(x, "BookingReference", booking.reference);
                x.append("</FlightSegment>");
            }
            x.append("</Itinerary><CustomerRole>");
            tag(x, "CustomerRoleType", member.equals(booking.ownerMembershipNumber) ? "BOOKER" : "PASSENGER");
            tag(x, "UserNameOrMembershipCardNumber", member);
            x.append("</CustomerRole>");
            tag(x, "Parameter", "MMB" + booking.reference);
            x.append("</BookingRecord>");
        }
        x.append("</BookingSummary>");
    }

    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    /** The airport's offset (UTC for an airport that the data set does not hold). */
    static java.time.ZoneOffset offset(String code) {
        DataSet.Airport airport = DataSet.airport(code);
        return airport == null ? java.time.ZoneOffset.UTC : DataSet.offset(airport);
    }

    private static void flight(StringBuilder x, String name, DataSet.Segment s) {
        x.append('<').append(name).append('>');
        tag(x, "CarrierCode", s.flightNumber.substring(0, 2));
        tag(x, "FlightNumber", s.flightNumber.substring(2));
        x.append("</").append(name).append('>');
    }

    private static void airport(StringBuilder x, String name, String code) {
        DataSet.Airport airport = DataSet.airport(code);
        x.append('<').append(name).append('>');
        tag(x, "AirportCode", code);
        if (airport != null) {
            tag(x, "AirportName", airport.name);
            tag(x, "CityCode", airport.cityCode);
            tag(x, "CityName", airport.cityName);
        }
        x.append("</").append(name).append('>');
    }

    /** The app's AgeCategory values for the data set's passenger types. */
    private static String ageCategory(String type) {
        switch (type) {
            case "CHD":
                return "Child";
            case "INF":
                return "Infant";
            case "YTH":
                return "Young adult";
            default:
                return "Adult";
        }
    }

    private static void tag(StringBuilder x, String name, String value) {
        if (value != null) {
            x.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</").append(name).append('>');
        }
    }
}
