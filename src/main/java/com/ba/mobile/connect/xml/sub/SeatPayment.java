/*
 * Binds a SeatPayment element: route airports, cabin, dates, ticket status, payment amount and
 * three source-system references, all optional.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "SeatPayment", strict = false)
public class SeatPayment {

    @Element(name = "ArrivalAirport", required = false)
    public String arrivalAirport;

    @Element(name = "Cabin", required = false)
    public String cabin;

    @Element(name = "DepartureAirport", required = false)
    public String departureAirport;

    /**
     * The EMD, MCO and passenger references share the SourceSystemDataReference type, each bound
     * from its own element name.
     */
    @Element(name = "EMDSourceReference", required = false)
    public SourceSystemDataReference emdSourceReference;

    /**
     * IssueDate and ServiceDate are raw strings with no parsing, unlike the calendar-typed
     * creation date in MessageHeader.
     */
    @Element(name = "IssueDate", required = false)
    public String issueDate;

    @Element(name = "MCOSourceReference", required = false)
    public SourceSystemDataReference mcoSourceReference;

    @Element(name = "PassengerSourceReference", required = false)
    public SourceSystemDataReference passengerSourceReference;

    @Element(name = "PaymentAmount", required = false)
    public CurrencyAmount paymentAmount;

    @Element(name = "SellingSeatCategory", required = false)
    public String sellingSeatCategory;

    @Element(name = "ServiceDate", required = false)
    public String serviceDate;

    @Element(name = "TicketStatus", required = false)
    public String ticketStatus;

}
