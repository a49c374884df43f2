/*
 * Gson fills this from the reply to a check-in applicability request: the applicable and express
 * flags, a signature, flight details, per-passenger details and an availability flag. One extra
 * field, obtained, is set by the caller through setObtained. getPassengerDCSInformation reaches
 * into the first passenger entry so callers do not have to walk the list themselves.
 */
package com.ba.mobile.connect.json.chkappV2.response;

import com.ba.mobile.connect.json.PassengerDCSInformation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorReporter;

public class CheckApplicabilityForMobileCheckinResponse {
    /**
     * Unlike the other fields it has no SerializedName or Expose annotation. It is meant to be
     * filled through setObtained, not from the reply keys.
     */
    private long obtained;
    @SerializedName("checkinApplicable")
    @Expose
    private boolean checkinApplicable;
    @SerializedName("expressCheckinApplicable")
    @Expose
    private boolean expressCheckinApplicable;
    @SerializedName("digitalSignature")
    @Expose
    private String digitalSignature;
    @SerializedName("flightApplicabilityDetails")
    @Expose
    private FlightApplicabilityDetails flightApplicabilityDetails;
    @SerializedName("passengerApplicabilityDetails")
    @Expose
    private List<PassengerApplicabilityDetail> passengerApplicabilityDetails = new ArrayList<PassengerApplicabilityDetail>();

    @SerializedName("checkinAvailable")
    @Expose
    private boolean checkinAvailable;

    public long getObtained() {
        return obtained;
    }

    public void setObtained(long obtained) {
        this.obtained = obtained;
    }

    public boolean isCheckinApplicable() {
        return checkinApplicable;
    }

    public boolean isExpressCheckinApplicable() {
        return expressCheckinApplicable;
    }

    public String getDigitalSignature() {
        return digitalSignature;
    }

    public FlightApplicabilityDetails getFlightApplicabilityDetails() {
        return flightApplicabilityDetails;
    }

    public List<PassengerApplicabilityDetail> getPassengerApplicabilityDetails() {
        return passengerApplicabilityDetails;
    }

    /**
     * Looks only at index 0, so with two passengers the second one's DCS data is never returned.
     * The result is null when the list is null or empty, or when the first entry has no DCS data.
     * Any exception thrown on the way is passed to ErrorReporter.report with true, and null is
     * then returned instead of the exception spreading.
     */
    public PassengerDCSInformation getPassengerDCSInformation() {
        try {
            if (passengerApplicabilityDetails != null && passengerApplicabilityDetails.size() > 0 && passengerApplicabilityDetails.get(0).getPassengerDCSInformation() != null) {
                return passengerApplicabilityDetails.get(0).getPassengerDCSInformation();
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex, true);
        }
        return null;
    }
}
