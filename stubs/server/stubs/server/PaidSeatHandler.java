// Stand-in for the airline's SOAP paid-seat availability service (mobilebookingservices
// WSGetMobilePaidSeatAvailabilityV1), which the flight hub's seat and extras panels ask about a booking.
// It reads the booking reference and the customer's name from the request, finds the booking and the
// passenger of that name in DataSet, and answers one FlightSegmentSummary per flight of the booking: the seat
// the passenger bought on it (DataSet.PAID_SEATS; AlreadyBooked then), whether seats can still be bought (a
// flight not yet departed, until check-in opens a day before departure) and, while they can, the seat prices
// of the flight's cabin (longer flights cost more). An unknown booking or a name not on it answers a WSError.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

final class PaidSeatHandler implements HttpHandler {

    static final String PATH = "/WebserviceExt/mobilebookingservices/WSGetMobilePaidSeatAvailabilityV1.jws";

    private static final DateTimeFormatter FLIGHT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        DataSet.Booking booking = DataSet.bookingByReference(BoardingPassHandler.element(request, "BookingReference"));
        DataSet.Passenger passenger = booking == null ? null
                : passenger(booking, BoardingPassHandler.element(request, "FirstName"), BoardingPassHandler.element(request, "LastName"));
        StringBuilder x = new StringBuilder();
        if (passenger == null) {
            x.append("<WSError><Reason>We cannot find a booking with these details.</Reason><Code>MOB30001</Code></WSError>");
        } else {
            for (DataSet.Segment s : booking.segments) {
                summary(x, booking, s, passenger);
            }
        }
        StandInServer.send(exchange, 200, "application/soap+xml",
                "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>"
                        + "<m:getMobilePaidSeatAvailabilityResponse xmlns:m=\"http://www.ba.com/wsdl/mobilebookingservicesv1\">"
                        + "<tns:GetMobilePaidSeatAvailabilityResponse xmlns:tns=\"http://www.ba.com/schema/ws/tGetMobilePaidSeatAvailabilityV1\">"
                        + x + "</tns:GetMobilePaidSeatAvailabilityResponse>"
                        + "</m:getMobilePaidSeatAvailabilityResponse></env:Body></env:Envelope>");
    }

    private static void summary(StringBuilder x, DataSet.Booking booking, DataSet.Segment s, DataSet.Passenger passenger) {
        OffsetDateTime departure = CheckInHandler.departure(s);
        String seat = DataSet.PAID_SEATS.get(booking.reference + "/" + s.flightNumber + "/" + passenger.passengerId);
        // Seats are sold until check-in opens, a day before departure.
        boolean onSale = OffsetDateTime.now().isBefore(departure.minusHours(24));
        x.append("<FlightSegmentSummary><BasicFlight>");
        BoardingPassHandler.tag(x, "CarrierCode", s.flightNumber.substring(0, 2));
        BoardingPassHandler.tag(x, "FlightNumber", s.flightNumber.substring(2));
        BoardingPassHandler.tag(x, "DepartureAirport", s.origin);
        BoardingPassHandler.tag(x, "DepartureDateTime", departure.format(FLIGHT_TIME));
        BoardingPassHandler.tag(x, "ArrivalAirport", s.destination);
        x.append("</BasicFlight>");
        if (seat != null) {
            BoardingPassHandler.tag(x, "SeatNumber", seat);
        }
        BoardingPassHandler.tag(x, "PreseatingAvailable", String.valueOf(onSale));
        BoardingPassHandler.tag(x, "AlreadyBooked", String.valueOf(seat != null));
        BoardingPassHandler.tag(x, "AvailableForFree", "false");
        if (onSale && seat == null) {
            // A standard seat and an extra-legroom seat, priced by the flight's length and cabin.
            long hours = Math.max(1, Duration.between(departure, s.arrival().atOffset(UpcomingFlightsHandler.offset(s.destination))).toHours());
            int base = ("M".equals(s.cabin) ? 5 : 10) * (int) hours + 10;
            price(x, base);
            price(x, base * 2);
        }
        x.append("</FlightSegmentSummary>");
    }

    private static void price(StringBuilder x, int amount) {
        x.append("<SellingSeatCategoryPrice><SeatPrice>");
        BoardingPassHandler.tag(x, "Amount", amount + ".00");
        BoardingPassHandler.tag(x, "CurrencyCode", "GBP");
        x.append("</SeatPrice></SellingSeatCategoryPrice>");
    }

    /** The booking's passenger with this last name (and first name, when given), or null. */
    static DataSet.Passenger passenger(DataSet.Booking booking, String firstName, String lastName) {
        for (DataSet.Passenger p : booking.passengers) {
            if (lastName != null && p.lastName.equalsIgnoreCase(lastName.trim())
                    && (firstName == null || firstName.isBlank() || p.firstName.equalsIgnoreCase(firstName.trim()))) {
                return p;
            }
        }
        return null;
    }
}
