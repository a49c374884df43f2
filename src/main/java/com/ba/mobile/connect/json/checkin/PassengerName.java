/*
 * Carries a title, first name and last name for the check-in JSON.
 */
package com.ba.mobile.connect.json.checkin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerName {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    public PassengerName(String title, String firstName, String lastName) {
        // An empty title is stored as null, like a missing one, so Gson's default settings omit it
        // rather than writing an empty string.
        this.title = title == null || title.isEmpty() ? null : title;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
