// Stand-in for the airline's SOAP boarding pass service (mobilecustomercontroller
// WSAuthenticateAndIssueNonExecBoardingPassV1). It reads the passenger's name (or, without one, the
// e-ticket number), the flight's carrier and number and the booking reference from the request, finds them in DataSet, and issues
// a pass only for a passenger whom the check-in stand-in (CheckInHandler) has accepted on that
// flight: seat and acceptance number come from that acceptance, the cabin and times from the
// flight, and the barcode (IATA bar-coded boarding pass data from the pass's own fields, drawn as a
// QR code PNG by ZXing, Base64) from them.
// An unknown booking, flight or passenger answers a WSError; each answer says whether the passenger is
// checked in, and a passenger not checked in gets a result without pass details.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BoardingPassHandler implements HttpHandler {

    static final String NON_EC_PATH = "/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndIssueNonExecBoardingPassV1.jws";

    private final CheckInHandler checkIn;

    BoardingPassHandler(CheckInHandler checkIn) {
        this.checkIn = checkIn;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            StandInServer.notFound(exchange);
            return;
        }
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String customerName = element(request, "CustomerName");
        String identifier = element(request, "FlightIdentifier");
        DataSet.Booking booking = DataSet.bookingByReference(element(element(request, "BookingReference"), "ReferenceID"));
        if (booking == null) {
            reply(exchange, error("BOOKING_NOT_FOUND", "No booking with this reference"));
            return;
        }
        DataSet.Segment segment = CheckInHandler.segment(booking, element(identifier, "CarrierCode"), element(identifier, "FlightNumber"));
        if (segment == null) {
            reply(exchange, error("FLIGHT_NOT_FOUND", "The booking has no such flight"));
            return;
        }
        // The passenger is named in the request, or else known by the e-ticket number the request carries.
        DataSet.Passenger passenger = customerName == null ? byTicket(booking, element(element(request, "TicketDetails"), "TicketNumber"))
                : CheckInHandler.passengerByName(booking, element(customerName, "FirstName"), element(customerName, "LastName"));
        if (passenger == null) {
            reply(exchange, error("PASSENGER_NOT_FOUND", "No passenger of this booking has this name"));
            return;
        }
        CheckInHandler.Acceptance acceptance = checkIn.acceptance(booking, segment, passenger);
        // The passenger's check-in state on this flight, then the pass itself once checked in.
        String eligibility = "<CheckinEligibility><CheckedIn>" + (acceptance != null)
                + "</CheckedIn><MobileBoardPassEligible>true</MobileBoardPassEligible></CheckinEligibility>";
        reply(exchange, eligibility + (acceptance == null ? "" : details(booking, segment, passenger, acceptance)));
    }

    /**
     * The passenger of this booking whose e-ticket has this number (separators ignored), as the orders,
     * bookings or check-in stand-in numbered it, or null.
     */
    static DataSet.Passenger byTicket(DataSet.Booking booking, String ticketNumber) {
        String digits = ticketNumber == null ? "" : ticketNumber.replaceAll("[^0-9]", "");
        for (int i = 0; i < booking.passengers.size() && !digits.isEmpty(); i++) {
            DataSet.Passenger p = booking.passengers.get(i);
            if (digits.equals(CheckInHandler.ticketNumber(booking, p)) || digits.equals(OrdersHandler.ticketNumber(booking, i))
                    || digits.equals("125" + String.format("%010d", Math.abs((booking.reference + i).hashCode()) % 10_000_000_000L))) {
                return p;
            }
        }
        return null;
    }

    /** The pass of an accepted passenger, in the element names the app's XStream model reads. */
    static String details(DataSet.Booking booking, DataSet.Segment segment, DataSet.Passenger passenger,
                          CheckInHandler.Acceptance acceptance) {
        LocalDateTime departure = segment.departure();
        String cabinName = cabinName(segment.cabin);
        int bags = CheckInHandler.bagAllowance(segment);
        StringBuilder x = new StringBuilder("<MobileBoardingPassDetails>");
        tag(x, "title", passenger.title);
        tag(x, "firstName", passenger.firstName);
        tag(x, "lastName", passenger.lastName);
        tag(x, "fastTrackEligible", String.valueOf(!"M".equals(segment.cabin)));
        tag(x, "tsaPreCheckEligible", "false");
        tag(x, "seatRowNumber", acceptance.seatRow);
        tag(x, "seatPosition", acceptance.seatPosition);
        tag(x, "acceptanceNumber", acceptance.acceptanceNumber);
        if (passenger.membershipNumber != null) {
            tag(x, "programmeCarrierCode", "BA");
            tag(x, "programmeMembershipNumber", passenger.membershipNumber);
        }
        tag(x, "cabinClassName", cabinName);
        // Bag drop opens three hours before departure, security should be cleared 45 minutes, the gate
        // closes 20 minutes and boarding starts 40 minutes before it.
        tag(x, "bagDropStartTime", departure.minusHours(3).toLocalTime().toString());
        tag(x, "securityClearanceTime", departure.minusMinutes(45).toLocalTime().toString());
        tag(x, "gateClosingTime", departure.minusMinutes(20).toLocalTime().toString());
        tag(x, "boardingStartTime", departure.minusMinutes(40).toLocalTime().toString());
        tag(x, "handBaggage", "1 bag");
        tag(x, "checkedBaggage", acceptance.bags + " of " + bags + (bags == 1 ? " bag" : " bags"));
        tag(x, "boardingPassData", qrImage(barcode(booking, segment, passenger, acceptance)));
        tag(x, "boardingPriority", "M".equals(segment.cabin) ? "5" : "2");
        // The same pass in the element names of the app's older SOAP model (the manage boarding passes screen's).
        x.append("<PassengerName>");
        tag(x, "Title", passenger.title);
        tag(x, "FirstName", passenger.firstName);
        tag(x, "LastName", passenger.lastName);
        x.append("</PassengerName><SeatReference>");
        tag(x, "SeatRowNumber", acceptance.seatRow);
        tag(x, "Position", acceptance.seatPosition);
        x.append("</SeatReference>");
        tag(x, "FastTrackEligible", String.valueOf(!"M".equals(segment.cabin)));
        tag(x, "AcceptanceNumber", acceptance.acceptanceNumber);
        tag(x, "CabinClassName", cabinName);
        tag(x, "BagDropStartTime", departure.minusHours(3).toLocalTime().toString());
        tag(x, "SecurityClearanceTime", departure.minusMinutes(45).toLocalTime().toString());
        tag(x, "GateClosingTime", departure.minusMinutes(20).toLocalTime().toString());
        tag(x, "BoardingStartTime", departure.minusMinutes(40).toLocalTime().toString());
        tag(x, "HandBaggage", "1 bag");
        tag(x, "CheckedBaggage", acceptance.bags + " of " + bags + (bags == 1 ? " bag" : " bags"));
        tag(x, "BoardingPassData", qrImage(barcode(booking, segment, passenger, acceptance)));
        tag(x, "BoardingPriority", "M".equals(segment.cabin) ? "5" : "2");
        return x.append("</MobileBoardingPassDetails>").toString();
    }

    /**
     * IATA bar-coded boarding pass data of one leg: format and leg count, name, e-ticket indicator, booking
     * reference, from, to, carrier, flight number, day of the year, compartment, seat, check-in sequence, status.
     */
    static String barcode(DataSet.Booking booking, DataSet.Segment segment, DataSet.Passenger passenger,
                          CheckInHandler.Acceptance acceptance) {
        String name = (passenger.lastName + "/" + passenger.firstName + " " + passenger.title).toUpperCase();
        String seat = String.format("%03d", Integer.parseInt(acceptance.seatRow)) + acceptance.seatPosition;
        String sequence = acceptance.acceptanceNumber.replaceAll("[^0-9]", "");
        sequence = sequence.length() > 4 ? sequence.substring(sequence.length() - 4) : sequence;
        return "M1" + pad(name, 20) + "E" + pad(booking.reference, 7) + segment.origin + segment.destination
                + pad(segment.flightNumber.substring(0, 2), 3) + String.format("%04d", Integer.parseInt(segment.flightNumber.substring(2))) + " "
                + String.format("%03d", segment.departure().getDayOfYear()) + segment.cabin + seat
                + String.format("%04d", sequence.isEmpty() ? 0 : Integer.parseInt(sequence)) + " 1";
    }

    /** The barcode as the app shows it: a QR code of the data, as a Base64 PNG image (drawn by ZXing). */
    static String qrImage(String data) {
        try {
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(data, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(matrix.getWidth(), matrix.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return java.util.Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (com.google.zxing.WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String cabinName(String cabin) {
        switch (cabin) {
            case "W":
                return "World Traveller Plus";
            case "C":
            case "J":
                return "Club";
            case "F":
                return "First";
            default:
                return "Euro Traveller";
        }
    }

    private static String error(String code, String reason) {
        return "<WSError><Reason>" + reason + "</Reason><Code>" + code + "</Code></WSError>";
    }

    private static void reply(HttpExchange exchange, String result) throws IOException {
        StandInServer.send(exchange, 200, "application/soap+xml",
                "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>"
                        + "<m:authenticateAndIssueNonExecBoardingPassResponse xmlns:m=\"http://www.ba.com/wsdl/mobilecustomercontrollerv1\">"
                        + "<AuthenticateAndIssueNonExecBoardingPassResponse>" + result
                        + "</AuthenticateAndIssueNonExecBoardingPassResponse>"
                        + "</m:authenticateAndIssueNonExecBoardingPassResponse></env:Body></env:Envelope>");
    }

    static void tag(StringBuilder x, String name, String value) {
        if (value != null) {
            x.append('<').append(name).append('>').append(value.replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</").append(name).append('>');
        }
    }

    private static String pad(String value, int width) {
        return value.length() >= width ? value.substring(0, width) : String.format("%-" + width + "s", value);
    }

    /** The text inside the first element of this name (any namespace prefix), or null. */
    static String element(String xml, String name) {
        if (xml == null) {
            return null;
        }
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }
}
