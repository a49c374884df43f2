/*
 * Binds one passenger's check-in record, whose XML element is named PassengerDCSInformation rather
 * than after the class. Scalar flags and strings sit beside nested records for seat, infant,
 * ticket, staff travel, frequent flyer and immigration data, plus inline lists of warnings,
 * service requests and connecting flights. Only CabinClass is required, and unknown children are
 * ignored.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PassengerDCSInformation",strict = false)
public class PassengerDCSRecord {

    /**
     * Primitive booleans default to false when their element is absent, so a missing flag cannot
     * be told apart from an explicit false; this holds for every primitive boolean field here.
     */
    @Element(name = "FreeseatingFlight", required = false)
    public boolean freeseatingFlight;

    @Element(name = "APISUpdateRequired", required = false)
    public boolean apisUpdateRequired;

    @Element(name = "UniquePassengerReference", required = false)
    public String uniquePassengerReference;

    @Element(name = "EmergencyContactRequired", required = false)
    public boolean emergencyContactRequired;

    @Element(name = "BASeatChangeReason", required = false)
    public String baSeatChangeReason;

    /**
     * The only required element: a record without CabinClass makes deserialisation fail rather
     * than leaving the field null.
     */
    @Element(name = "CabinClass", required = true)
    public String cabinClass;

    @Element(name = "SeatReference", required = false)
    public GenericPassengerSeatReference seatReference;

    @Element(name = "LateBooking", required = false)
    public boolean lateBooking;

    @Element(name = "GateComment", required = false)
    public String gateComment;

    @Element(name = "PriorityComment", required = false)
    public String priorityComment;

    @Element(name = "AutoPriorityComment", required = false)
    public String autoPriorityComment;

    @Element(name = "GeneralComment", required = false)
    public String generalComment;

    @Element(name = "BoardingPassPrinted", required = false)
    public boolean boardingPassPrinted;

    @Element(name = "OnStandby", required = false)
    public boolean onStandby;

    @Element(name = "InfantAlsoPresent", required = false)
    public boolean infantAlsoPresent;

    @Element(name = "InfantInformation", required = false)
    public InfantDCSRecord infantInformation;

    /**
     * Inline list: repeated Warning elements sit directly under the record with no wrapper. When
     * none are present, the list stays null, not empty.
     */
    @ElementList(inline = true, name = "Warning", required = false)
    public List<DCSWarning> warning;

    @Element(name = "PassengerAgeCategory", required = false)
    public String passengerAgeCategory;

    @Element(name = "UnaccompaniedMinor", required = false)
    public boolean unaccompaniedMinor;

    @Element(name = "CreditCardSwipeRequired", required = false)
    public boolean creditCardSwipeRequired;

    /**
     * Boxed Integer, so an absent BaggageCount stays null rather than reading as zero.
     */
    @Element(name = "BaggageCount", required = false)
    public Integer baggageCount;

    @Element(name = "PassengerFrequentFlyerDetails", required = false)
    public LoyaltyEnrolmentProgrammeDetails passengerFrequentFlyerDetails;

    @Element(name = "PassengerAcceptanceNumber", required = false)
    public String passengerAcceptanceNumber;

    @Element(name = "PassengerAccepted", required = false)
    public boolean passengerAccepted;

    @Element(name = "PassengerName", required = false)
    public FullPersonName2 passengerName;

    /**
     * Each AirportServiceInformation entry is a plain text element collected into this string
     * list.
     */
    @ElementList(inline = true, name = "AirportServiceInformation", entry = "AirportServiceInformation", required = false)
    public List<String> airportServiceInformation;

    @Element(name = "PassengerGender", required = false)
    public String passengerGender;

    @Element(name = "EmergencyContactDetails", required = false)
    public String emergencyContactDetails;

    /**
     * Each ConnectingFlightSoldAsDetails element becomes one PassengerFlight in this inline list.
     */
    @ElementList(inline = true, name = "ConnectingFlightSoldAsDetails", required = false)
    public List<PassengerFlight> connectingFlightSoldAsDetails;

    @Element(name = "TicketInformation", required = false)
    public TicketInformation ticketInformation;

    @ElementList(inline = true, name = "SpecialServiceRequest", required = false)
    public List<DCSSpecialServiceRequest> specialServiceRequest;

    @Element(name = "PassengerRevenueType", required = false)
    public String passengerRevenueType;

    @Element(name = "StaffTravelDetails", required = false)
    public StaffTravelDetails staffTravelDetails;

    /**
     * Boxed Boolean, unlike the primitive flags above, so null here means the element was absent.
     */
    @Element(name = "TicketBlackListed", required = false)
    public Boolean ticketBlackListed;

    @Element(name = "ImmigrationData", required = false)
    public PassengerDCSImmigrationData immigrationData;

}
