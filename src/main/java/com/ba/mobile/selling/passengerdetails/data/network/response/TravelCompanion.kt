/*
 * Holds one travel companion as read by Gson from JSON, where the name key fills customerName,
 * companionID fills companionId, and dateOfBirth goes through LocalDateAdapter. Unlike the
 * customer summary, the birth date and the frequent flyer, email and phone fields may be null
 * here. equals, hashCode and toString are written by hand over all nine fields, including the
 * private group and companionId.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.time.LocalDate

class TravelCompanion(
    @SerializedName("group")
    private val group: Group,
    @SerializedName("name")
    val customerName: CustomerName,
    @SerializedName("companionID")
    private val companionId: String,
    @SerializedName("gender")
    val gender: Gender?,
    @SerializedName("dateOfBirth")
    @JsonAdapter(
        value = LocalDateAdapter::class
    )
    val dateOfBirth: LocalDate?,
    @SerializedName("frequentFlyerAirline")
    val frequentFlyerAirline: CarrierCode?,
    @SerializedName("frequentFlyerNumber")
    val frequentFlyerNumber: String?,
    @SerializedName("emailAddress")
    val emailAddress: String?,
    @SerializedName("mobilePhone")
    val mobilePhone: MobilePhone?
) {
    /**
     * Kotlin classes are final by default, so the is check admits only TravelCompanion, and the
     * first differing field returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelCompanion) return false

        if (group != other.group) return false
        if (customerName != other.customerName) return false
        if (companionId != other.companionId) return false
        if (gender != other.gender) return false
        if (dateOfBirth != other.dateOfBirth) return false
        // These three branches give the same outcome as a plain != comparison: both null counts as
        // equal, exactly one null as unequal, and otherwise CarrierCode equality decides.
        if (frequentFlyerAirline == null) {
            if (other.frequentFlyerAirline != null) return false
        } else if (other.frequentFlyerAirline == null) {
            return false
        } else if (frequentFlyerAirline != other.frequentFlyerAirline) {
            return false
        }
        if (frequentFlyerNumber != other.frequentFlyerNumber) return false
        if (emailAddress != other.emailAddress) return false
        if (mobilePhone != other.mobilePhone) return false

        return true
    }

    /**
     * Uses the same nine fields as equals, so equal companions hash alike. Each null field adds 0,
     * leaving 31 * result for that step.
     */
    override fun hashCode(): Int {
        var result = group.hashCode()
        result = 31 * result + customerName.hashCode()
        result = 31 * result + companionId.hashCode()
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (frequentFlyerAirline?.hashCode() ?: 0)
        result = 31 * result + (frequentFlyerNumber?.hashCode() ?: 0)
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (mobilePhone?.hashCode() ?: 0)
        return result
    }

    /**
     * A null frequentFlyerAirline prints as the text null, which matches what plain interpolation
     * gives for the other nullable fields.
     */
    override fun toString(): String {
        return "TravelCompanion(group=$group, customerName=$customerName, companionId=$companionId, gender=$gender, dateOfBirth=$dateOfBirth, frequentFlyerAirline=${frequentFlyerAirline?.let {
            it.toString()
        } ?: "null"}, frequentFlyerNumber=$frequentFlyerNumber, emailAddress=$emailAddress, mobilePhone=$mobilePhone)"
    }


}
