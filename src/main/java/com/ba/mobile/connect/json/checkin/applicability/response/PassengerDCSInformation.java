/*
 * Holds one passenger's DCS record: name, gender, age category, seat, ticket information,
 * references, cabin class, intended baggage count and status flags. The same class is parsed from
 * the applicability response and sent in AcceptPassengerForMobileRequest, and its setters let a
 * caller fill it for that request. Only the acceptance number, the seat and the status flags can
 * be read back; name, cabin class, ticket information and similar fields can only be set.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import com.ba.mobile.connect.json.checkin.GenericSeatReference;
import com.ba.mobile.connect.json.checkin.PassengerName;
import com.ba.mobile.connect.json.checkin.TicketInformation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerDCSInformation {

    @Expose
    @SerializedName("passengerName")
    private PassengerName passengerName;

    @Expose
    @SerializedName("passengerGender")
    private String passengerGender;

    @Expose
    @SerializedName("passengerAgeCategory")
    private String passengerAgeCategory;

    @Expose
    @SerializedName("seatReference")
    private GenericSeatReference seatReference;

    /**
     * Primitive booleans stay false when a key is absent from the parsed JSON, and they are always
     * written when serialized.
     */
    @Expose
    @SerializedName("passengerAccepted")
    private boolean passengerAccepted;

    @Expose
    @SerializedName("infantAlsoPresent")
    private boolean infantAlsoPresent;

    @Expose
    @SerializedName("boardingPassPrinted")
    private boolean boardingPassPrinted;

    @Expose
    @SerializedName("apisUpdateRequired")
    private boolean apisUpdateRequired;

    /**
     * Boxed so that it can be null; with Gson's default settings a null count is left out of the
     * JSON rather than sent as 0.
     */
    @Expose
    @SerializedName("intendedBaggageCount")
    private Integer intendedBaggageCount;

    @Expose
    @SerializedName("passengerAcceptanceNumber")
    private String passengerAcceptanceNumber;

    @Expose
    @SerializedName("uniqueProductIdentifier")
    private String uniqueProductIdentifier;

    @Expose
    @SerializedName("cabinClass")
    private String cabinClass;

    @Expose
    @SerializedName("ticketInformation")
    private TicketInformation ticketInformation;

    @Expose
    @SerializedName("uniquePassengerReference")
    private String uniquePassengerReference;

    /**
     * eligible and infantIneligible have getters but no setters, so they change only when parsed
     * from JSON.
     */
    @Expose
    @SerializedName("eligible")
    private boolean eligible;

    @Expose
    @SerializedName("infantIneligible")
    private boolean infantIneligible;

    /**
     * Creates an empty record with every flag false and every reference null, ready to be filled
     * by the setters or by Gson.
     */
    public PassengerDCSInformation() {
    }


    public String getPassengerAcceptanceNumber() { return passengerAcceptanceNumber; }

    public GenericSeatReference getSeatReference() {
        return seatReference;
    }

    public boolean isApisUpdateRequired() { return apisUpdateRequired; }

    public boolean isBoardingPassPrinted() { return boardingPassPrinted; }

    public boolean isInfantAlsoPresent() { return infantAlsoPresent; }

    public boolean isEligible() { return eligible; }

    public boolean isInfantIneligible() { return infantIneligible; }

    public boolean isPassengerAccepted() { return passengerAccepted; }

    public void setApisUpdateRequired(boolean apisUpdateRequired) {
        this.apisUpdateRequired = apisUpdateRequired;
    }

    public void setBoardingPassPrinted(boolean boardingPassPrinted) {
        this.boardingPassPrinted = boardingPassPrinted;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public void setInfantAlsoPresent(boolean infantAlsoPresent) {
        this.infantAlsoPresent = infantAlsoPresent;
    }

    /**
     * Parses the string with Integer.parseInt: "2" stores 2, while null, "", "abc", " 2" with a
     * leading space, or an out-of-range value such as "3000000000" throws, and the catch stores
     * null instead. Any earlier count is overwritten even when the input is bad.
     */
    public void setIntendedBaggageCount(String baggageCount) {
        try {
            this.intendedBaggageCount = Integer.parseInt(baggageCount);
        } catch (Exception e) {
            this.intendedBaggageCount = null;
        }
    }

    public void setPassengerAcceptanceNumber(String passengerAcceptanceNumber) {
        this.passengerAcceptanceNumber = passengerAcceptanceNumber;
    }

    public void setPassengerAccepted(boolean passengerAccepted) {
        this.passengerAccepted = passengerAccepted;
    }

    public void setPassengerAgeCategory(String passengerAgeCategory) {
        this.passengerAgeCategory = passengerAgeCategory;
    }

    public void setPassengerGender(String passengerGender) {
        this.passengerGender = passengerGender;
    }

    public void setPassengerName(PassengerName passengerName) {
        this.passengerName = passengerName;
    }

    public void setSeatReference(GenericSeatReference seatReference) { this.seatReference = seatReference; }

    public void setTicketInformation(TicketInformation ticketInformation) { this.ticketInformation = ticketInformation; }

    public void setUniquePassengerReference(String uniquePassengerReference) {
        this.uniquePassengerReference = uniquePassengerReference;
    }

    public void setUniqueProductIdentifier(String uniqueProductIdentifier) {
        this.uniqueProductIdentifier = uniqueProductIdentifier;
    }
}
