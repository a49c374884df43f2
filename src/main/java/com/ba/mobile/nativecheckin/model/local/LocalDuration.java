/*
 * Immutable hours-and-minutes pair that can travel through an Android Parcel. Values are kept as
 * given, with no range check or normalisation, so LocalDuration(1, 90) keeps 90 minutes rather
 * than becoming 2 h 30 min.
 */
package com.ba.mobile.nativecheckin.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalDuration implements Parcelable {

    public static final Creator<LocalDuration> CREATOR = new Creator<LocalDuration>() {
        @Override
        public LocalDuration createFromParcel(Parcel in) {
            return new LocalDuration(in);
        }

        @Override
        public LocalDuration[] newArray(int size) {
            return new LocalDuration[size];
        }
    };

    private final int hours;
    private final int minutes;

    public LocalDuration(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }

    private LocalDuration(Parcel in) {
        // Reads in the order writeToParcel writes, hours then minutes. Swapping the order on
        // either side would silently exchange the two values.
        hours = in.readInt();
        minutes = in.readInt();
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    @Override
    public String toString() {
        return "LocalDuration{" +
                "hours=" + hours +
                ", minutes=" + minutes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(hours);
        dest.writeInt(minutes);
    }
}
