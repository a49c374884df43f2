/*
 * One check-in journey: status and type, accepted and partial flags, opening and closing times
 * kept as plain strings, free-text reasons, and the lists of flights and travelers it contains.
 * Setters fill it and a few getters and derived checks read it. writeToParcel and the Parcel
 * constructor copy the whole object, every nested LocalFlight and LocalTraveler included, in one
 * fixed field order. Eligibility depends only on the status string.
 */
package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LocalJourney implements Parcelable {

    public static final Creator<LocalJourney> CREATOR = new Creator<LocalJourney>() {
        @Override
        public LocalJourney createFromParcel(Parcel in) {
            return new LocalJourney(in);
        }

        @Override
        public LocalJourney[] newArray(int size) {
            return new LocalJourney[size];
        }
    };

    private String id;
    private boolean isAccepted;
    private boolean isPartial;
    private String closingDateAndTime;
    private String openingDateAndTime;
    private List<String> reasons;
    private String status;
    private String type;
    private List<LocalFlight> flights;
    private List<LocalTraveler> travelers;

    protected LocalJourney(Parcel in) {
        id = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false. Any non-zero byte is read
        // back as true.
        isAccepted = in.readByte() != 0;
        isPartial = in.readByte() != 0;
        closingDateAndTime = in.readString();
        openingDateAndTime = in.readString();
        reasons = in.createStringArrayList();
        status = in.readString();
        type = in.readString();
        // Each list is rebuilt element by element through its type's CREATOR, matching
        // writeTypedList. A list written as null is read back as null, not as an empty list.
        flights = in.createTypedArrayList(LocalFlight.CREATOR);
        travelers = in.createTypedArrayList(LocalTraveler.CREATOR);
    }

    public LocalJourney() {
    }

    public boolean getAccepted() {
        return isAccepted;
    }

    public boolean getPartial() {
        return isPartial;
    }

    public String getId() {
        return id;
    }

    public List<LocalFlight> getFlights() {
        return flights;
    }

    public List<LocalTraveler> getTravelers() {
        return travelers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public void setPartial(boolean partial) {
        isPartial = partial;
    }

    public void setClosingDateAndTime(String closingDateAndTime) {
        this.closingDateAndTime = closingDateAndTime;
    }

    public void setOpeningDateAndTime(String openingDateAndTime) {
        this.openingDateAndTime = openingDateAndTime;
    }

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFlights(List<LocalFlight> flights) {
        this.flights = flights;
    }

    public void setTravelers(List<LocalTraveler> travelers) {
        this.travelers = travelers;
    }

    public boolean isEligible() {
        // With the literal first, a null status yields false instead of throwing. "Eligible" and
        // "ELIGIBLE" both give true.
        return "eligible".equalsIgnoreCase(status);
    }

    public boolean isCheckinAvailable() {
        // Check-in availability is the same test as eligibility. The accepted flag and the opening
        // and closing times play no part.
        return isEligible();
    }

    public boolean hasPendingCheckin() {
        // A pending check-in is reported exactly when the partial flag is set.
        return isPartial;
    }

    @Override
    public String toString() {
        // Nothing is masked at this level. Nested travelers print through their own toString,
        // which hides titles and names.
        return "LocalJourney{" +
                "id='" + id + '\'' +
                ", isAccepted=" + isAccepted +
                ", isPartial=" + isPartial +
                ", closingDateAndTime='" + closingDateAndTime + '\'' +
                ", openingDateAndTime='" + openingDateAndTime + '\'' +
                ", reasons=" + reasons +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", flights=" + flights +
                ", travelers=" + travelers +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in exactly the order the Parcel constructor reads. Adding a field means inserting
        // it at the same position on both sides.
        dest.writeString(id);
        dest.writeByte((byte) (isAccepted ? 1 : 0));
        dest.writeByte((byte) (isPartial ? 1 : 0));
        dest.writeString(closingDateAndTime);
        dest.writeString(openingDateAndTime);
        dest.writeStringList(reasons);
        dest.writeString(status);
        dest.writeString(type);
        dest.writeTypedList(flights);
        dest.writeTypedList(travelers);
    }
}
