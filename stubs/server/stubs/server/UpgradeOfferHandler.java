// Stand-in for the airline's SOAP upgrade offer services of the older upgrade flow (mobilebookingservices
// WSGetMobileUpgradeOfferDetailsV1 and WSGetMobileUpgradeIncrementalPriceV1). Both read the booking reference
// and the asking passenger's name and find them in DataSet (an unknown booking or name answers a WSError).
// The offer service answers, for each flight segment asked about that the booking holds and that has not
// left, the next cabin up that the flight sells (DataSet.cabinFares), priced per passenger type as the fare
// difference between the two cabins (a child pays three quarters, an infant a tenth). The price service
// answers the quote of the chosen upgrades for every passenger of the booking: the fares and a 5% tax by
// passenger type, their total, the passengers, and one ticket change per upgraded flight.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UpgradeOfferHandler implements HttpHandler {

    static final String OFFER_PATH = "/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeOfferDetailsV1.jws";
    static final String PRICE_PATH = "/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeIncrementalPriceV1.jws";

    private static final Map<String, String> CABIN_NAMES = Map.of("M", "World Traveller", "W", "World Traveller Plus",
            "C", "Club World", "F", "First");

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String request;
        try (InputStream in = exchange.getRequestBody()) {
            request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        boolean price = exchange.getRequestURI().getPath().equals(PRICE_PATH);
        DataSet.Booking booking = DataSet.bookingByReference(BoardingPassHandler.element(request, "BookingReference"));
        DataSet.Passenger passenger = booking == null ? null
                : PaidSeatHandler.passenger(booking, BoardingPassHandler.element(request, "FirstName"), BoardingPassHandler.element(request, "LastName"));
        StringBuilder x = new StringBuilder();
        if (passenger == null) {
            x.append("<WSError><Reason>We cannot find a booking with these details.</Reason><Code>MOB30001</Code></WSError>");
        } else if (price) {
            quote(x, booking, request);
        } else {
            offers(x, booking, request);
        }
        String name = price ? "GetMobileUpgradeIncrementalPrice" : "GetMobileUpgradeOfferDetails";
        StandInServer.send(exchange, 200, "application/soap+xml",
                "<env:Envelope xmlns:env=\"http://www.w3.org/2003/05/soap-envelope\"><env:Body>"
                        + "<m:get" + name.substring(3) + "Response xmlns:m=\"http://www.ba.com/wsdl/mobilebookingservicesv1\">"
                        + "<tns:" + name + "Response xmlns:tns=\"http://www.ba.com/schema/ws/t" + name + "V1\">"
                        + x + "</tns:" + name + "Response></m:get" + name.substring(3) + "Response></env:Body></env:Envelope>");
    }

    private static void offers(StringBuilder x, DataSet.Booking booking, String request) {
        x.append("<POUOfferDetails>");
        BoardingPassHandler.tag(x, "TransactionID", booking.reference + "-" + System.currentTimeMillis());
        for (String asked : blocks(request, "FlightSegment")) {
            DataSet.Segment s = segment(booking, BoardingPassHandler.element(asked, "FlightNumber"));
            String up = s == null ? null : upgradeCabin(s);
            if (up == null || s.departure().isBefore(LocalDateTime.now())) {
                continue;
            }
            x.append("<POUOfferDetail>");
            BoardingPassHandler.tag(x, "OriginalCabinName", CABIN_NAMES.get(s.cabin));
            BoardingPassHandler.tag(x, "UpgradeCabinName", CABIN_NAMES.get(up));
            x.append("<FlightSegment>").append(inner(asked)).append("</FlightSegment>");
            x.append("<AttributeDescriptions>");
            BoardingPassHandler.tag(x, "AttributeDescription", "Seat in " + CABIN_NAMES.get(up));
            BoardingPassHandler.tag(x, "AttributeDescription", "Baggage allowance of " + CABIN_NAMES.get(up));
            x.append("</AttributeDescriptions>");
            BoardingPassHandler.tag(x, "OutBound", String.valueOf(booking.segments.indexOf(s) == 0));
            BoardingPassHandler.tag(x, "SellingClass", up);
            BigDecimal adult = difference(s, up);
            price(x, "AdultPrice", adult);
            price(x, "ChildPrice", share(adult, "0.75"));
            price(x, "InfantPrice", share(adult, "0.10"));
            BoardingPassHandler.tag(x, "StandardUpgradeEligible", "false");
            BoardingPassHandler.tag(x, "POUAmountChanged", "false");
            BoardingPassHandler.tag(x, "POUEligible", "true");
            x.append("</POUOfferDetail>");
        }
        x.append("</POUOfferDetails>");
    }

    private static void quote(StringBuilder x, DataSet.Booking booking, String request) {
        // Per passenger type: the fare of all the chosen upgrades for one such passenger.
        Map<String, BigDecimal> fares = new LinkedHashMap<>();
        StringBuilder upgrades = new StringBuilder();
        StringBuilder changes = new StringBuilder();
        for (String chosen : blocks(request, "UpgradeFlightSegment")) {
            DataSet.Segment s = segment(booking, BoardingPassHandler.element(chosen, "FlightNumber"));
            String up = s == null ? null : upgradeCabin(s);
            if (up == null) {
                continue;
            }
            typeFares(booking, s, up).forEach((type, fare) -> fares.merge(type, fare, BigDecimal::add));
            upgrades.append("<POUFlightSegmentUpgrade>");
            BoardingPassHandler.tag(upgrades, "OriginalCabinName", CABIN_NAMES.get(s.cabin));
            BoardingPassHandler.tag(upgrades, "UpgradeCabinName", CABIN_NAMES.get(up));
            upgrades.append("</POUFlightSegmentUpgrade>");
            changes.append("<ProductAttribute>");
            BoardingPassHandler.tag(changes, "AttibuteID", s.flightNumber + " " + s.origin + "-" + s.destination);
            BoardingPassHandler.tag(changes, "AttributeDescription", CABIN_NAMES.get(s.cabin) + " to " + CABIN_NAMES.get(up));
            BoardingPassHandler.tag(changes, "URLLink", CABIN_NAMES.get(s.cabin) + " to " + CABIN_NAMES.get(up));
            changes.append("</ProductAttribute>");
        }
        x.append("<POUQuoteSummary>");
        BoardingPassHandler.tag(x, "TransactionID", booking.reference + "-" + System.currentTimeMillis());
        x.append(upgrades);
        int id = 1;
        for (DataSet.Passenger p : booking.passengers) {
            x.append("<Passengers>");
            BoardingPassHandler.tag(x, "PassengerID", String.valueOf(id++));
            x.append("<PassengerName>");
            BoardingPassHandler.tag(x, "Title", p.title);
            BoardingPassHandler.tag(x, "FirstName", p.firstName);
            BoardingPassHandler.tag(x, "LastName", p.lastName);
            x.append("</PassengerName>");
            BoardingPassHandler.tag(x, "PassengerType", type(p));
            x.append("</Passengers>");
        }
        x.append("<FareSummary>");
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : fares.entrySet()) {
            BigDecimal tax = share(e.getValue(), "0.05");
            x.append('<').append(group(e.getKey())).append('>');
            fare(x, "FARE", e.getValue());
            fare(x, "TAX", tax);
            x.append("</").append(group(e.getKey())).append('>');
            for (DataSet.Passenger p : booking.passengers) {
                if (type(p).equals(e.getKey())) {
                    total = total.add(e.getValue()).add(tax);
                }
            }
        }
        x.append("<TotalFare>");
        BoardingPassHandler.tag(x, "TotalAmount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
        x.append("</TotalFare></FareSummary>");
        x.append(changes);
        x.append("</POUQuoteSummary>");
    }

    /** The booking's flight of this number (with or without the carrier code), or null. */
    static DataSet.Segment segment(DataSet.Booking booking, String flightNumber) {
        for (DataSet.Segment s : booking.segments) {
            if (flightNumber != null && s.flightNumber.endsWith(flightNumber.trim())) {
                return s;
            }
        }
        return null;
    }

    /** The cabin that the flight sells next above the segment's cabin, or null. */
    static String upgradeCabin(DataSet.Segment s) {
        Iterator<String> cabins = DataSet.cabinFares(s.flightNumber.substring(2)).keySet().iterator();
        while (cabins.hasNext()) {
            if (cabins.next().equals(s.cabin)) {
                return cabins.hasNext() ? cabins.next() : null;
            }
        }
        return null;
    }

    static BigDecimal difference(DataSet.Segment s, String up) {
        Map<String, Integer> fares = DataSet.cabinFares(s.flightNumber.substring(2));
        return BigDecimal.valueOf(fares.get(up) - fares.get(s.cabin)).setScale(2, RoundingMode.HALF_UP);
    }

    /** The upgrade's fare for one passenger of each type of the booking: a child pays 75%, an infant 10%. */
    static Map<String, BigDecimal> typeFares(DataSet.Booking booking, DataSet.Segment s, String up) {
        BigDecimal adult = difference(s, up);
        Map<String, BigDecimal> flightFares = new LinkedHashMap<>();
        for (DataSet.Passenger p : booking.passengers) {
            String type = type(p);
            flightFares.put(type, "CHILD".equals(type) ? share(adult, "0.75") : "INFANT".equals(type) ? share(adult, "0.10") : adult);
        }
        return flightFares;
    }

    static BigDecimal share(BigDecimal amount, String part) {
        return amount.multiply(new BigDecimal(part)).setScale(2, RoundingMode.HALF_UP);
    }

    static String type(DataSet.Passenger p) {
        switch (p.type) {
            case "CHD":
                return "CHILD";
            case "INF":
                return "INFANT";
            case "YTH":
                return "YOUNG_ADULT";
            default:
                return "ADULT";
        }
    }

    private static String group(String type) {
        return "CHILD".equals(type) ? "ChildFares" : "INFANT".equals(type) ? "InfantFares"
                : "YOUNG_ADULT".equals(type) ? "YoungAdultFares" : "AdultFares";
    }

    private static void price(StringBuilder x, String name, BigDecimal amount) {
        x.append('<').append(name).append('>');
        BoardingPassHandler.tag(x, "Amount", amount.toPlainString());
        BoardingPassHandler.tag(x, "CurrencyCode", "GBP");
        x.append("</").append(name).append('>');
    }

    private static void fare(StringBuilder x, String type, BigDecimal amount) {
        x.append("<Fare>");
        BoardingPassHandler.tag(x, "FareType", type);
        BoardingPassHandler.tag(x, "Amount", amount.toPlainString());
        x.append("</Fare>");
    }

    /** Each element of this name in the request, whole. */
    private static List<String> blocks(String xml, String name) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>.*?</(?:\\w+:)?" + name + ">", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            found.add(m.group());
        }
        return found;
    }

    private static String inner(String block) {
        return block.substring(block.indexOf('>') + 1, block.lastIndexOf('<'));
    }
}
