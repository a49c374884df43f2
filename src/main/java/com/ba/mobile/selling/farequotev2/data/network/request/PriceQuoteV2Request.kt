/*
 * Holds the body of a fare price quote request, which Gson writes out under each field's
 * @SerializedName key. The body carries the offer link, the country of residence, the original
 * cabin restriction, the passenger counts, an optional language and a list of
 * SelectedFlightDetailRequest. The fields are private and leave the object only through
 * serialization, equals, hashCode and toString, so the class acts as a value. Two requests with
 * equal fields, with their detail lists equal element by element in the same order, compare equal.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.common.network.jsonadapter.LocaleShorthandAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.net.URL
import java.util.Locale

/**
 * languageCode is the only nullable field, and it is written through LocaleShorthandAdapter rather
 * than Gson's default Locale handling.
 */
internal class PriceQuoteV2Request(
    @SerializedName("flightOfferLink")
    private val flightOfferLink: URL,

    @SerializedName("countryOfResidence")
    private val countryOfResidence: CountryCode,

    @SerializedName("originalCabinRestriction")
    private val originalCabinRestriction: CabinRestrictionRequest,

    @SerializedName("passengerCount")
    private val passengerCount: PassengerCountRequest,

    @SerializedName("languageCode")
    @JsonAdapter(LocaleShorthandAdapter::class)
    private val languageCode: Locale?,

    @SerializedName("selectedFlightDetails")
    private val selectedFlightDetails: List<SelectedFlightDetailRequest>
) {

    /**
     * Fields are compared in declaration order and the check stops at the first mismatch. The list
     * comparison depends on the order of the elements and on SelectedFlightDetailRequest.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PriceQuoteV2Request) return false

        if (flightOfferLink != other.flightOfferLink) return false
        if (countryOfResidence != other.countryOfResidence) return false
        if (originalCabinRestriction != other.originalCabinRestriction) return false
        if (passengerCount != other.passengerCount) return false
        if (languageCode != other.languageCode) return false
        if (selectedFlightDetails != other.selectedFlightDetails) return false

        return true
    }

    /**
     * Mixes in the same six fields that equals uses, so equal requests hash alike. A null
     * languageCode adds 0. A new field must be added here and in equals.
     */
    override fun hashCode(): Int {
        var result = flightOfferLink.hashCode()
        result = 31 * result + countryOfResidence.hashCode()
        result = 31 * result + originalCabinRestriction.hashCode()
        result = 31 * result + passengerCount.hashCode()
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        result = 31 * result + selectedFlightDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "PriceQuoteV2Request(flightOfferLink=$flightOfferLink, countryOfResidence=$countryOfResidence, originalCabinRestriction=$originalCabinRestriction, passengerCount=$passengerCount, languageCode=$languageCode, selectedFlightDetails=$selectedFlightDetails)"
    }
}
