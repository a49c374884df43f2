/*
 * Maps passenger age categories between JSON names, read by Gson, and display labels; fromValue
 * matches labels case-sensitively, so "adult" gives UNKNOWN.
 */
package com.ba.mobile.common.model.shared

import com.google.gson.annotations.SerializedName

enum class AgeCategory(private val value: String) {

    @SerializedName("ADULT") ADULT("Adult"),

    /**
     * JSON "YOUNG_ADULT" and "YOUTH" both deserialize to this entry.
     */
    @SerializedName(value = "YOUNG_ADULT", alternate = ["YOUTH"]) YOUNG_ADULT("Young adult"),

    @SerializedName("CHILD") CHILD("Child"),

    @SerializedName("INFANT") INFANT("Infant"),

    @SerializedName("UNKNOWN") UNKNOWN("Unknown");

    fun value() = value

    companion object {
        @JvmStatic
        fun fromValue(value: String?) = entries.firstOrNull {
            it.value == value
        } ?: UNKNOWN
    }
}
