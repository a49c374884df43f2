/*
 * Infant attached to a traveler, holding an id, a full name and the ids of the journey elements it
 * belongs to. It can be sent through a Parcel, appears in lists as view type 3 and is also a
 * SummaryItem. toString never reveals the name.
 */
package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import unnamed.ListItem;
import unnamed.SummaryItem;

public class LocalInfant implements Parcelable, ListItem, SummaryItem {

    public static final Creator<LocalInfant> CREATOR = new Creator<LocalInfant>() {
        @Override
        public LocalInfant createFromParcel(Parcel in) {
            return new LocalInfant(in);
        }

        @Override
        public LocalInfant[] newArray(int size) {
            return new LocalInfant[size];
        }
    };

    private String id;
    private String fullName;
    private String[] journeyElementIds;

    public LocalInfant() {
    }

    private LocalInfant(Parcel in) {
        id = in.readString();
        fullName = in.readString();
        // createStringArray returns null when a null array was written, so journeyElementIds can
        // come back null as well as empty.
        journeyElementIds = in.createStringArray();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String[] getJourneyElementIds() {
        // Returns the stored array itself, not a copy, so changes made by a caller change this
        // infant.
        return journeyElementIds;
    }

    public void setJourneyElementIds(String[] journeyElementIds) {
        this.journeyElementIds = journeyElementIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(fullName);
        dest.writeStringArray(journeyElementIds);
    }

    @Override
    public String toString() {
        // The full name is printed as '***' so it never shows up in printed or logged output. The
        // id appears as is, and the journey element ids go through Arrays.toString so their
        // contents show rather than the array's identity.
        return "LocalInfant{" +
                "id='" + id + '\'' +
                ", fullName='***'" +
                ", journeyElementIds=" + Arrays.toString(journeyElementIds) +
                '}';
    }

    @Override
    public int getViewType() {
        // Constant view type 3, distinct from the traveler, journey element and flight types.
        return 3;
    }
}
