/*
 * Builds XML request fragments as strings, one element group per static method, for message
 * factories such as RssSaveUpdateMessageFactory to join into request bodies. Each builder starts
 * from an empty buffer and appends an opening tag, a value and a closing tag, usually followed by
 * a newline so fragments can be joined directly. Many builders log bad or missing input through
 * ErrorLogger and return an empty string instead of throwing. Composite builders reuse the small
 * ones. isDemoRequest decides whether a call is answered from a bundled asset and can rewrite a
 * service's demo file name, so it must run before loadDemoResponse reads that file for the same
 * service.
 */
package com.ba.mobile.connect.messagefactory;

import android.text.TextUtils;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerException;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.connect.xml.upgrade.UpgradeFlightSegment;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountManager;
import unnamed.AppInfo;
import unnamed.DateTimeUtils;
import unnamed.ErrorLogger;
import unnamed.NetworkMonitor;
import unnamed.ResourceUtils;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.AwayPlaceholderResolver;
import unnamed.StreamUtils;

public class RequestHelper {
    /** Demo file names of services before a regdemo request replaced them. */
    private static final Map<ServerServiceEnum, String> DEFAULT_DEMO_FILE_NAMES = new HashMap<>();

    /**
     * Creates XML for a booking reference.
     *
     * @return - The booking reference XML.
     */
    public static String buildBookingReference(String bookingReference) {
        // The reference is appended exactly as given, with no check. The trailing newline lets
        // callers such as buildBookingDetails append further elements straight after it.
        StringBuffer sb = new StringBuffer("");
        sb.append("<BookingReference>");
        sb.append(bookingReference);
        sb.append("</BookingReference>\n");
        return sb.toString();
    }

    /**
     * Creates XML for a booking reference with a company.
     *
     * @return - The booking reference XML.
     */
    public static String buildBookingReferenceWithCompany(String bookingReference) {
        StringBuffer sb = new StringBuffer("");
        sb.append("<BookingReference>\n");
        sb.append("<ReferenceID>").append(bookingReference).append("</ReferenceID>\n");
        // CompanyID is the same fixed code for every reference passed in.
        sb.append("<CompanyID>").append("1A").append("</CompanyID>\n");
        sb.append("</BookingReference>\n");

        return sb.toString();
    }

    /**
     * Creates XML for the upgrade transaction id; "" when there is none yet.
     */
    public static String buildTransactionIdElement(String transactionId) {
        // Because a null or empty id yields "", callers can append the result without checking it.
        // For example, "42" becomes <TransactionID>42</TransactionID> followed by a newline.
        return TextUtils.isEmpty(transactionId) ? "" : "<TransactionID>" + transactionId + "</TransactionID>\n";
    }

    /**
     * Creates XML for the flight segments an upgrade offer is asked for.
     */
    public static String buildOfferSegments(List<UpgradeFlightSegment> segments) {
        StringBuilder sb = new StringBuilder();
        // A null list gives an empty string rather than an exception. Otherwise each segment
        // becomes one FlightSegment element, in list order.
        if (segments != null) {
            for (UpgradeFlightSegment segment : segments) {
                sb.append(buildUpgradeSegment(segment));
            }
        }
        return sb.toString();
    }

    /**
     * Creates XML for the chosen offers whose price is asked for: each one's segment and cabin.
     */
    public static String buildIncrementalPriceSegments(List<POUOfferDetail> offers) {
        StringBuilder sb = new StringBuilder();
        if (offers != null) {
            for (POUOfferDetail offer : offers) {
                // Each offer becomes one UpgradeFlightSegment element: its FlightSegment first,
                // then the cabin name and the selling class. A null flightSegment makes
                // buildUpgradeSegment throw, and nothing in this method catches it, so the
                // exception reaches the caller.
                sb.append("<UpgradeFlightSegment>\n").append(buildUpgradeSegment(offer.flightSegment));
                sb.append("<UpgradeCabinName>").append(offer.upgradeCabinName).append("</UpgradeCabinName>\n");
                sb.append("<SellingClass>").append(offer.sellingClass).append("</SellingClass>\n");
                sb.append("</UpgradeFlightSegment>\n");
            }
        }
        return sb.toString();
    }

    /**
     * Shared by buildOfferSegments and buildIncrementalPriceSegments. The five fields are written
     * in a fixed order, exactly as stored, with no reformatting of the date-time strings.
     */
    private static String buildUpgradeSegment(UpgradeFlightSegment segment) {
        return "<FlightSegment>\n"
                + "<DepartureAirportCode>" + segment.departureAirportCode + "</DepartureAirportCode>\n"
                + "<ArrivalAirportCode>" + segment.arrivalAirportCode + "</ArrivalAirportCode>\n"
                + "<DepartureDateTime>" + segment.departureDateTime + "</DepartureDateTime>\n"
                + "<ArrivalDateTime>" + segment.arrivalDateTime + "</ArrivalDateTime>\n"
                + "<FlightNumber>" + segment.flightNumber + "</FlightNumber>\n"
                + "</FlightSegment>\n";
    }

    /**
     * Creates Client Identifier XML.
     *
     * @return - The Client Identifier.
     */
    public static String buildClientIdentifier() {
        StringBuffer sb = new StringBuffer("");
        // A failed resource lookup is logged rather than thrown, so the caller still receives a
        // string.
        try {
            sb.append("<ClientIdentifier>");
            sb.append(ResourceUtils.getString(
                    StringResourceIds.server_client_identifier));
            sb.append("</ClientIdentifier>\n");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Create the Access Token XML using the current token.
     */
    public static String buildCurrentAccessToken() {
        // The token is read from the OAuth service singleton at call time, so each request carries
        // whatever token is current at that moment.
        return buildAccessToken(OAuthServiceImpl.getInstance().getToken());
    }

    /**
     * Create the Access Token XML using the passed token.
     */
    public static String buildAccessToken(String token) {
        StringBuffer sb = new StringBuffer("");
        sb.append("<AccessToken>").append(token).append("</AccessToken>\n");
        return sb.toString();
    }

    /**
     * Creates XML for a customer name.
     *
     * @return - The customer name XML.
     */
    public static String buildCustomerName(String firstName, String lastName) {
        try {
            // A null title makes buildCustomerNameWithTitle leave out the Title element.
            return buildCustomerNameWithTitle(null, firstName, lastName);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Creates XML for a customer name, including title.
     *
     * @return - The customer name XML.
     */
    public static String buildCustomerNameWithTitle(String title, String firstName, String lastName) {
        try {
            // First name is checked before last name, so when both are missing only the first-name
            // error is logged. Either gap yields an empty string rather than a partial
            // CustomerName element.
            if (StringUtils.isEmpty(firstName)) {
                ErrorLogger.logException(new ServerException(ResourceUtils.getString(
                        StringResourceIds.REQUEST_HELPER_FIRST_NAME_NULL)));
                return "";
            } else if (StringUtils.isEmpty(lastName)) {
                ErrorLogger.logException(new ServerException(ResourceUtils.getString(
                        StringResourceIds.REQUEST_HELPER_LAST_NAME_NULL)));
                return "";
            }
            StringBuffer sb = new StringBuffer("");
            sb.append("<CustomerName>\n");
            // Title is optional: a null or empty title leaves the element out altogether.
            if (!StringUtils.isEmpty(title)) {
                sb.append("<Title>");
                sb.append(title);
                sb.append("</Title>\n");
            }
            sb.append("<FirstName>").append(firstName).append("</FirstName>\n");
            sb.append("<LastName>").append(lastName).append("</LastName>\n");
            // This closing tag has no trailing newline, unlike the inner elements above. That is
            // why getPassengerDetails adds the newline itself.
            sb.append("</CustomerName>");
            return sb.toString();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }

    }

    /**
     * Creates XML for a departure terminal.
     *
     * @param flight
     * @return - The departure terminal XML.
     */
    public static String buildDepartureTerminal(FlightSegment flight) {
        StringBuffer sb = new StringBuffer("");
        try {
            // A null flight or an empty terminal yields an empty string, so callers can append the
            // result unconditionally.
            if (null != flight) {
                if (!StringUtils.isEmpty(flight.getDepartureTerminal())) {
                    sb.append("<DepartureTerminal>");
                    sb.append(flight.getDepartureTerminal());
                    sb.append("</DepartureTerminal>\n");
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }


    /**
     * Creates XML for a flight segment, including the cabin class code.
     *
     * @return - flight segment XML.
     */
    public static String buildDefaultFlightSegment(FlightSegment fs) {

        return buildFlightSegment(fs, true);
    }

    /**
     * Writes, in order: the marketed carrier and flight number, the boarding airport, the boarding
     * date-time, the arrival airport and the status code. The cabin code is added only when
     * includeCabientClassCode is true and the segment has a cabin with a code. A null segment is
     * logged and yields an empty string.
     */
    public static String buildFlightSegment(FlightSegment fs, boolean includeCabientClassCode) {

        StringBuffer sb = new StringBuffer("");
        try {
            if (fs != null) {
                sb.append("<FlightSegment>\n");

                sb.append("<FlightIdentifier>\n");
                sb.append("<CarrierCode>");
                sb.append(fs.getMarketedCarrierCode());
                sb.append("</CarrierCode>\n");

                sb.append("<FlightNumber>");
                sb.append(fs.getMarketedSuffix());
                sb.append("</FlightNumber>\n\n");
                sb.append("</FlightIdentifier>\n");

                // Boarding airport code
                sb.append("<BoardingAirportCode>");
                sb.append(fs.getDepartureAirportCode());
                sb.append("</BoardingAirportCode>\n");

                // Boarding date and time
                sb.append("<BoardingDateTime>");
                // The date and the time come from two separate formatting calls for the departure
                // side (true). They are joined by a literal T, giving <date>T<time> in the formats
                // DateTimeUtils supplies.
                sb.append(DateTimeUtils.formatSegmentDateTime(fs, true, DateTimeUtils.isoDateOnlyFormat(), null, null));
                sb.append("T");
                sb.append(DateTimeUtils.formatSegmentDateTime(fs, true, null, DateTimeUtils.timeFormat(), null));
                sb.append("</BoardingDateTime>\n");

                // Disembarking/arrival airport code
                sb.append("<DisembarkingAirportCode>");
                sb.append(fs.getArrivalAirportCode());
                sb.append("</DisembarkingAirportCode>\n");

                // Booking status code
                sb.append("<BookingStatusCode>");
                sb.append(fs.getStatusCode());
                sb.append("</BookingStatusCode>\n");


                if (includeCabientClassCode) {

                    // If either value is null the element is simply left out. The text sent is the
                    // enum constant's name().
                    if (fs.getCabin() != null && fs.getCabin().getCode() != null) {
                        // Cabin class name
                        sb.append("<CabinClassCode>");
                        sb.append(fs.getCabin().getCode().name());
                        sb.append("</CabinClassCode>\n");

                    }

                }

                sb.append("</FlightSegment>\n");
            } else {
                ErrorLogger.logException(new Exception("Flight is null"));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Creates XML for a membership number.
     *
     * @param membershipNumber
     * @return - The membership number XML.
     */
    public static String buildMembershipNumber(String membershipNumber) {
        StringBuffer sb = new StringBuffer("");
        sb.append("<MembershipNumber>").append(membershipNumber)
                .append("</MembershipNumber>\n");
        return sb.toString();

    }

    /**
     * Creates Mobile Header XML.
     *
     * @return - The Mobile Header.
     */
    public static String buildMobileHeader() {
        // Device and app details are read at call time. The client identifier resource doubles as
        // the device type, followed by the SDK version, a fixed app name, the version name and the
        // connectivity flag.
        StringBuffer sb = new StringBuffer("");
        try {
            sb.append("<MobileHeader>\n");
            sb.append("<DeviceType>");
            sb.append(ResourceUtils.getString(
                    StringResourceIds.server_client_identifier));
            sb.append("</DeviceType>\n");
            sb.append("<DeviceVersion>");
            sb.append(AppInfo.getSdkVersion() + "");
            sb.append("</DeviceVersion>\n");
            sb.append("<AppName>");
            sb.append("ba2go");
            sb.append("</AppName>\n");
            sb.append("<AppBuildVersion>");
            sb.append(AppInfo.getVersionName());
            sb.append("</AppBuildVersion>\n");
            sb.append("<Connection>");
            // Connection is "2" when the network monitor reports a connection and "1" otherwise.
            sb.append(NetworkMonitor.get().isConnected() ? "2" : "1");
            sb.append("</Connection>\n");
            sb.append("</MobileHeader>\n");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Creates bookings details XML.
     *
     * @return - The booking details XML.
     */
    public static String buildBookingDetails(String bookingReference,
                                             String firstName, String lastName) {
        try {
            // Checks run in the order reference, first name, last name. The first empty value is
            // logged as a ServerException and the method returns "" at once, so the caller never
            // receives a partial block.
            if (StringUtils.isEmpty(bookingReference)) {
                ErrorLogger.logException(new ServerException(ResourceUtils
                        .getString(StringResourceIds.REQUEST_HELPER_BOOKING_REF_NULL)));
                return "";
            } else if (StringUtils.isEmpty(firstName)) {
                ErrorLogger.logException(new ServerException(ResourceUtils
                        .getString(StringResourceIds.REQUEST_HELPER_FIRST_NAME_NULL)));
                return "";
            } else if (StringUtils.isEmpty(lastName)) {
                ErrorLogger.logException(new ServerException(ResourceUtils
                        .getString(StringResourceIds.REQUEST_HELPER_LAST_NAME_NULL)));
                return "";
            }
            StringBuffer sb = new StringBuffer("");
            // Reuses buildBookingReference. The last name then goes under a Surname element,
            // whereas buildCustomerNameWithTitle uses LastName.
            sb.append(buildBookingReference(bookingReference));

            sb.append("<FirstName>").append(firstName).append("</FirstName>\n");
            sb.append("<Surname>").append(lastName).append("</Surname>\n");
            return sb.toString();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Creates sold flight details XML.
     *
     * @param flight
     * @return - The sold flight details XML.
     */
    public static String buildSoldFlightDetails(FlightSegment flight) {
        StringBuffer sb = new StringBuffer("");
        try {
            // Only the marketed carrier code and marketed flight number go into this block. Any
            // exception, such as one from a null flight, is logged and not rethrown.
            sb.append("<SoldFlightDetails>\n");

            sb.append("<CarrierCode>");
            sb.append(flight.getMarketedCarrierCode());
            sb.append("</CarrierCode>\n");

            sb.append("<FlightNumber>");
            sb.append(flight.getMarketedSuffix());
            sb.append("</FlightNumber>\n");

            sb.append("</SoldFlightDetails>\n");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Creates ticket information XML.
     *
     * @param flight
     * @param ticketNumber
     * @return - The ticket number XML.
     */
    public static String buildTicketDetails(FlightSegment flight,
                                            String ticketNumber) {
        StringBuffer sb = new StringBuffer("");
        try {
            // A null or empty ticket number yields "" and the flight is never read. Otherwise the
            // number passes through formatTicketNumber, and ETicket reflects whether the segment's
            // ticket is issued.
            if (!TextUtils.isEmpty(ticketNumber)) {
                sb.append("<TicketDetails>\n");

                sb.append("<TicketNumber>");
                sb.append(formatTicketNumber(ticketNumber));
                sb.append("</TicketNumber>\n");

                sb.append("<ETicket>");
                sb.append(flight.isTicketIssued() ? "true" : "false");
                sb.append("</ETicket>\n");

                sb.append("</TicketDetails>\n");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Inserts a dash after the third character of a ticket number longer than
     * five characters that has no dash yet.
     *
     * @param ticketNumber
     */
    public static String formatTicketNumber(String ticketNumber) {
        if (null != ticketNumber) {
            try {
                StringBuilder sb = new StringBuilder(ticketNumber);
                // For example, "1251234567890" (13 characters, no dash) becomes "125-1234567890".
                // Both "125-1234567890" and "12345" come back unchanged.
                if (ticketNumber.length() > 5 && !ticketNumber.contains("-")) {
                    sb.insert(3, '-');
                }
                return sb.toString();
            } catch (Exception e) {
                ErrorLogger.logException(e);
                // return raw ticket number
                return ticketNumber;
            }
        }
        // ticket is null, so cannot format - return null
        return ticketNumber;
    }

    /**
     * Creates Channel Details XML: the client identifier and the app build that send the request.
     *
     * @return - The Channel Details.
     */
    public static String getChannelDetails() {
        // Uses the same client identifier resource as buildClientIdentifier and the same version
        // name as buildMobileHeader. A failed lookup is logged rather than thrown.
        StringBuffer sb = new StringBuffer("");
        try {
            sb.append("<ChannelDetails>\n");
            sb.append("<ClientIdentifier>");
            sb.append(ResourceUtils.getString(
                    StringResourceIds.server_client_identifier));
            sb.append("</ClientIdentifier>\n");
            sb.append("<AppBuildVersion>");
            sb.append(AppInfo.getVersionName());
            sb.append("</AppBuildVersion>\n");
            sb.append("</ChannelDetails>\n");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Creates XML that authenticates a booking by its reference and the passenger's last name.
     *
     * @return - The booking authentication XML, or "" when either value is missing.
     */
    public static String buildBookingAuthentication(String bookingReference, String lastName) {
        // There is no try block here, unlike buildBookingDetails, so an exception from the
        // resource lookup or from logging reaches the caller. The reference is checked before the
        // last name.
        if (StringUtils.isEmpty(bookingReference)) {
            ErrorLogger.logException(new ServerException(ResourceUtils
                    .getString(StringResourceIds.REQUEST_HELPER_BOOKING_REF_NULL)));
            return "";
        } else if (StringUtils.isEmpty(lastName)) {
            ErrorLogger.logException(new ServerException(ResourceUtils
                    .getString(StringResourceIds.REQUEST_HELPER_LAST_NAME_NULL)));
            return "";
        }
        StringBuffer sb = new StringBuffer("");
        sb.append(buildBookingReference(bookingReference));
        sb.append("<Surname>").append(lastName).append("</Surname>\n");
        return sb.toString();
    }

    /**
     * Creates the FlightIdentifier XML of a flight segment: its marketed carrier and number.
     */
    public static String getFlightIdentifier(FlightSegment fs) {
        StringBuffer sb = new StringBuffer("");
        // A null segment is logged and yields "". The carrier and flight number are the marketed
        // values, the same ones buildFlightSegment and buildSoldFlightDetails use.
        if (fs != null) {
            sb.append("<FlightIdentifier>\n");
            sb.append("<CarrierCode>").append(fs.getMarketedCarrierCode()).append("</CarrierCode>\n");
            sb.append("<FlightNumber>").append(fs.getMarketedSuffix()).append("</FlightNumber>\n");
            sb.append("</FlightIdentifier>\n");
        } else {
            ErrorLogger.logException(new Exception("Flight is null"));
        }
        return sb.toString();
    }

    /**
     * Creates the DepartureDetails XML of a flight segment: airport and "<date>T<time>".
     */
    public static String getDepartureDetails(FlightSegment fs) {
        return buildAirportDetails("DepartureDetails", fs, true);
    }

    /**
     * Creates the ArrivalDetails XML of a flight segment: airport and "<date>T<time>".
     */
    public static String getArrivalDetails(FlightSegment fs) {
        return buildAirportDetails("ArrivalDetails", fs, false);
    }

    /**
     * The departure flag chooses both the airport code and which side of the segment has its date
     * and time formatted. For example, getArrivalDetails passes "ArrivalDetails" and false, giving
     * the arrival airport and the arrival <date>T<time>. A null segment yields "" and, unlike in
     * getFlightIdentifier, is not logged.
     */
    private static String buildAirportDetails(String element, FlightSegment fs, boolean departure) {
        StringBuffer sb = new StringBuffer("");
        try {
            if (fs != null) {
                sb.append("<").append(element).append(">\n");
                sb.append("<AirportCode>");
                sb.append(departure ? fs.getDepartureAirportCode() : fs.getArrivalAirportCode());
                sb.append("</AirportCode>\n");
                sb.append("<DateTime>");
                sb.append(DateTimeUtils.formatSegmentDateTime(fs, departure, DateTimeUtils.isoDateOnlyFormat(), null, null));
                sb.append("T");
                sb.append(DateTimeUtils.formatSegmentDateTime(fs, departure, null, DateTimeUtils.timeFormat(), null));
                sb.append("</DateTime>\n");
                sb.append("</").append(element).append(">\n");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Creates the PassengerDetails XML for the signed-in customer on a flight segment: the
     * customer's name and the segment's ticket.
     */
    public static String getPassengerDetails(FlightSegment fs) {
        StringBuffer sb = new StringBuffer("");
        try {
            if (fs != null) {
                sb.append("<PassengerDetails>\n");
                // The name comes from the signed-in account, not from the segment. If either part
                // is empty, buildCustomerName returns "" and only the ticket details follow.
                sb.append(buildCustomerName(AccountManager.getInstance().getFirstName2(),
                        AccountManager.getInstance().getLastName2()));
                // buildCustomerNameWithTitle ends without a newline, so one is added here before
                // the ticket block.
                sb.append("\n");
                sb.append(buildTicketDetails(fs, fs.getTicketNumber()));
                sb.append("</PassengerDetails>\n");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return sb.toString();
    }

    /**
     * Checks whether it is a demo request
     *
     * @param serviceEnum          ServerServiceEnum
     * @return boolean
     */
    public static boolean isDemoRequest(ServerServiceEnum serviceEnum, Map<String, Object> params) {
        // Three separate checks, any one of which returns true. First, a bookings-list service
        // with username demo or regdemo. Second, the single-booking service with first and last
        // name both demo. Third, any service that has a demo file name while the stored account
        // login, or both stored names, are demo. Any exception here, such as a non-String username
        // value, is logged and the method returns false.
        try {
            // If the Server Service Name is ServerServiceEnum.GET_BOOKINGS Or GET_NEXTX_BOOKINGS
            // and the username is a demo user
            if (serviceEnum.getServiceName().equalsIgnoreCase(ServerServiceEnum.GET_BOOKINGS.getServiceName())
                    || serviceEnum.getServiceName().equalsIgnoreCase(ServerServiceEnum.GET_NEXTX_BOOKINGS.getServiceName())) {
                if (null != params.get("username") &&
                        (((String) params.get("username")).equalsIgnoreCase("demo") ||
                                ((String) params.get("username")).equalsIgnoreCase("regdemo"))) {
                    // For regdemo, the service's current demo file name is saved once and then
                    // replaced with RegCustBookingData.xml. For demo, any saved name is restored.
                    // For example, GET_BOOKINGS with regdemo stores its earlier name and switches
                    // files, and a later demo call for GET_BOOKINGS puts the stored name back. The
                    // change is made on the shared enum constant, so every later caller sees it.
                    if (((String) params.get("username")).equalsIgnoreCase("regdemo")) {
                        // this code is used to get the Reg customer demo file, user name is reg demo
                        if (!DEFAULT_DEMO_FILE_NAMES.containsKey(serviceEnum)) {
                            DEFAULT_DEMO_FILE_NAMES.put(serviceEnum, serviceEnum.getDemoDemoFileName());
                        }
                        serviceEnum.setDemoDemoFileName("RegCustBookingData.xml");
                    } else if (DEFAULT_DEMO_FILE_NAMES.containsKey(serviceEnum)) {
                        serviceEnum.setDemoDemoFileName(DEFAULT_DEMO_FILE_NAMES.get(serviceEnum));
                    }

                    return true;
                }
            }
            if (serviceEnum.getServiceName().equalsIgnoreCase(ServerServiceEnum.GET_BOOKING.getServiceName())
                    && null != params.get("firstName") && null != params.get("lastName") &&
                    ((String) params.get("firstName")).equalsIgnoreCase("demo") &&
                    ((String) params.get("lastName")).equalsIgnoreCase("demo")) {
                return true;

            }

            // These checks ignore params and read the stored account instead, and they apply only
            // to services that have a demo file name. The login must equal demo exactly, while the
            // names are compared after lowercasing.
            if (null != serviceEnum.getDemoDemoFileName()
                    && (null != AccountManager.getInstance().getUserLogin2())
                    && (AccountManager.getInstance().getUserLogin2().equals("demo"))) {
                return true;
            } else if (null != serviceEnum.getDemoDemoFileName()
                    && (null != AccountManager.getInstance().getFirstName2())
                    && AccountManager.getInstance().getFirstName2().toLowerCase().equals("demo")
                    && null != AccountManager.getInstance().getLastName2() &&
                    AccountManager.getInstance().getLastName2().toLowerCase().equals("demo")) {

                return true;
            }


        } catch (Exception e) {
            // Log the exception
            ErrorLogger.logException(e);

        }
        return false;
    }

    /**
     * Loads the service's demo XML from the assets directory.
     *
     * @param serviceEnum ServerServiceEnum
     */
    public static String loadDemoResponse(ServerServiceEnum serviceEnum) {
        // Returns null, not an empty string, when the service has no demo file name, when the
        // asset cannot be opened or read, or when placeholder replacement fails. Each of these
        // cases is logged.
        String response = null;
        try {
            String demoFileName = serviceEnum.getDemoDemoFileName();
            if (demoFileName == null) {
                // The service name is appended to the message so the log shows which service had
                // no demo file.
                throw new ServerException(ResourceUtils
                        .getString(StringResourceIds.REQUEST_HELPER_NO_DEMO_XML)
                        + serviceEnum.getServiceName());
            }
            InputStream is = BritishAirwaysApplication.getInstance()
                    .getAssets().open(demoFileName);
            String responseXml;
            try {
                responseXml = StreamUtils.readToString(is);
            } finally {
                is.close();
            }
            response = AwayPlaceholderResolver.replaceAwayPlaceholders(responseXml);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return response;
    }


}
