/*
 * Carries one passenger's check-in record as read from JSON: acceptance state, identifiers, seat,
 * ticket and several flags. Most fields are filled by Gson and only read through getters. The
 * baggage count is the one value that code sets, and it is set from text.
 */
package com.ba.mobile.connect.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import unnamed.PassengerName;

public class PassengerDCSInformation {
    @Expose
    @SerializedName("passengerAcceptanceNumber")
    private String passengerAcceptanceNumber;
    /**
     * Primitive flags read as false when their key is missing from the JSON, so an absent key and
     * an explicit false look the same.
     */
    @Expose
    @SerializedName("passengerAccepted")
    private boolean passengerAccepted;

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
    @SerializedName("uniquePassengerReference")
    private String uniquePassengerReference;

    @Expose
    @SerializedName("infantAlsoPresent")
    private boolean infantAlsoPresent;

    @Expose
    @SerializedName("uniqueProductIdentifier")
    private String uniqueProductIdentifier;

    @Expose
    @SerializedName("cabinClass")
    private String cabinClass;

    @Expose
    @SerializedName("seatReference")
    private GenericSeatReference seatReference;

    /**
     * Boxed so that it can hold null, and Gson leaves a null field out when it writes JSON by
     * default; the setter relies on this to drop the count from a request.
     */
    @Expose
    @SerializedName("intendedBaggageCount")
    private Integer intendedBaggageCount;

    @Expose
    @SerializedName("ticketInformation")
    private TicketInformation ticketInformation;

    @Expose
    @SerializedName("apisUpdateRequired")
    private boolean apisUpdateRequired;

    @Expose
    @SerializedName("boardingPassPrinted")
    private boolean boardingPassPrinted;

    /**
     * @return the passengerAccepted
     */
    public boolean isPassengerAccepted() {
        return passengerAccepted;
    }

    /**
     * @return the uniquePassengerReference
     */
    public String getUniquePassengerReference() {
        return uniquePassengerReference;
    }

    /**
     * @return the passengerAcceptanceNumber
     */
    public String getPassengerAcceptanceNumber() {
        return passengerAcceptanceNumber;
    }

    /**
     * @return the uniqueProductIdentifier
     */
    public String getUniqueProductIdentifier() {
        return uniqueProductIdentifier;
    }

    /**
     * @return the infantAlsoPresent
     */
    public boolean isInfantAlsoPresent() {
        return infantAlsoPresent;
    }

    /**
     * @return the boardingPassPrinted
     */
    public boolean isBoardingPassPrinted() {
        return boardingPassPrinted;
    }

    /**
     * @return the seatReference
     */
    public GenericSeatReference getSeatReference() {
        return seatReference;
    }

    /**
     * @return the apisUpdateRequired
     */
    public boolean isApisUpdateRequired() {
        return apisUpdateRequired;
    }

    /**
     * Sets the baggage count if present or else remove it from request
     *
     * @param baggageCount the baggage count
     */
    public void setIntendedBaggageCount(String baggageCount) {
        // "2" parses to 2. An empty string, null, "2.0" or " 2" each throw NumberFormatException,
        // so the field becomes null rather than keeping an earlier count.
        try {
            intendedBaggageCount = Integer.parseInt(baggageCount);
        } catch (Exception e) {
            intendedBaggageCount = null;
        }
    }
}
