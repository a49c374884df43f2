/*
 * Holds an airport's code and name with its city and country codes and names, which Gson reads
 * under either the long key or the one-letter alternate and writes under the long key. Equality,
 * hash and text form are written out by hand over all six fields.
 */
package com.ba.mobile.common.model.bookings.local

import com.google.gson.annotations.SerializedName

class FullAirport(
    @SerializedName(value = "airportCode", alternate = ["a"])
    var airportCode: String? = null,
    @SerializedName(value = "airportName", alternate = ["b"])
    var airportName: String? = null,
    @SerializedName(value = "cityCode", alternate = ["c"])
    var cityCode: String? = null,
    @SerializedName(value = "cityName", alternate = ["d"])
    var cityName: String? = null,
    @SerializedName(value = "countryCode", alternate = ["e"])
    var countryCode: String? = null,
    @SerializedName(value = "countryName", alternate = ["f"])
    var countryName: String? = null
) {
    /**
     * Checks the fields in declaration order and returns false at the first mismatch; two nulls
     * count as equal, a null and a value do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FullAirport) return false

        if (airportCode != other.airportCode) return false
        if (airportName != other.airportName) return false
        if (cityCode != other.cityCode) return false
        if (cityName != other.cityName) return false
        if (countryCode != other.countryCode) return false
        if (countryName != other.countryName) return false

        return true
    }

    /**
     * Folds the six fields with multiplier 31, a null field adding 0, so objects equal by equals
     * share a hash; with only airportCode set the result is its hash times 31^5, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = airportCode?.hashCode() ?: 0
        result = 31 * result + (airportName?.hashCode() ?: 0)
        result = 31 * result + (cityCode?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FullAirport(airportCode=$airportCode, airportName=$airportName, cityCode=$cityCode, cityName=$cityName, " +
                "countryCode=$countryCode, countryName=$countryName)"
    }
}
