/*
 * Holds a parsed check-in applicability response: flight details, per-passenger details, the
 * availability and applicability flags, a digital signature and an optional document verification
 * status. A caller records a value through setObtained, and getPassengerDCSInformation reduces the
 * passenger list to the first passenger's DCS record.
 */
package com.ba.mobile.connect.json.checkin.applicability.response;

import androidx.annotation.Nullable;

import com.ba.mobile.righttofly.data.network.response.OverallDocVerificationStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;

public class CheckApplicabilityForMobileCheckinResponse {

    private long obtained;
    @Expose
    @SerializedName("flightApplicabilityDetails")
    private FlightApplicabilityDetails flightApplicabilityDetails;
    @Expose
    @SerializedName("passengerApplicabilityDetails")
    private List<PassengerApplicabilityDetail> passengerApplicabilityDetails =
            new ArrayList<PassengerApplicabilityDetail>();
    @Expose
    @SerializedName("checkinAvailable")
    private boolean checkinAvailable;
    @Expose
    @SerializedName("checkinApplicable")
    private boolean checkinApplicable;
    @Expose
    @SerializedName("expressCheckinApplicable")
    private boolean expressCheckinApplicable;
    @Expose
    @SerializedName("digitalSignature")
    private String digitalSignature;
    @Nullable
    @Expose
    @SerializedName("overallDocVerificationStatus")
    private OverallDocVerificationStatus overallDocVerificationStatus;

    public long getObtained() {
        return obtained;
    }

    /**
     * Returns the first passenger's record only when the list is non-null and non-empty and that
     * record is non-null; otherwise it returns null. For example, a list of two passengers yields
     * the first one's record, and an empty list yields null. Any exception during the lookup goes
     * to ErrorLogger and also yields null, so callers must handle null.
     */
    public PassengerDCSInformation getPassengerDCSInformation() {
        PassengerDCSInformation passengerDcsInformation;
        try {
            if (passengerApplicabilityDetails != null && passengerApplicabilityDetails.size() > 0
                    && passengerApplicabilityDetails.get(0).getPassengerDCSInformation() != null) {
                passengerDcsInformation = passengerApplicabilityDetails.get(0).getPassengerDCSInformation();
            } else {
                passengerDcsInformation = null;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            passengerDcsInformation = null;
        }
        return passengerDcsInformation;
    }

    public FlightApplicabilityDetails getFlightApplicabilityDetails() {
        return flightApplicabilityDetails;
    }

    @Nullable
    public OverallDocVerificationStatus getOverallDocVerificationStatus() {
        return overallDocVerificationStatus;
    }

    public boolean isCheckinApplicable() {
        return checkinApplicable;
    }

    public void setObtained(long obtained) {
        this.obtained = obtained;
    }
}
