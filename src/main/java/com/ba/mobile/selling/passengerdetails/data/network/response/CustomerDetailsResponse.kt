/*
 * Turns the customer details response into an ordered list of PassengerData for passenger entry.
 * The customer summary becomes the lead, logged-in passenger with id 0, and the travel companions
 * follow it. passengerTypeOf classifies each person by whole years of age on the departure date,
 * or on today's date when no departure date is given.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.ba.mobile.selling.common.model.network.PhoneType
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.passengerdetails.domain.PreferredAddress
import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType
import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.Period
import unnamed.Gender2
import unnamed.toGenderType

data class CustomerDetailsResponse(
    @SerializedName("customerDetails")
    private val customerDetails: CustomerDetails,
) {
    fun buildPassengerList(membershipNumberOrUsername: String?, departureDate: LocalDate?): List<PassengerData> {
        val passengerData = mutableListOf<PassengerData>()
        val customerSummary = customerDetails.customerSummary

        val personType = passengerTypeOf(customerSummary.dateOfBirth, departureDate)
        val name = Name(customerSummary.customerName.firstName, customerSummary.customerName.lastName, customerSummary.customerName.title)
        val preferredAddress0 = PreferredAddress(customerSummary.customerPreferredAddress.countryDetail.countryCode)
        // The lead passenger's gender stays null when it is missing, while companions fall back to
        // Gender2.UNKNOWN.
        val gender = customerSummary.gender?.toGenderType()
        val phoneNumber = customerSummary.mobilePhone?.let { number ->
            PhoneNumber(countryCode = number.countryCode, number = number.number, type = PhoneType.MOBILE)
        }

        // The two unnamed false arguments fill, by position, the parameters that follow
        // isLoggedInUser. The membership number or username passed in becomes the frequent flyer
        // number, with no airline code.
        passengerData += PassengerData(
            id = 0,
            paxType = personType,
            fullName = name,
            dateOfBirth = customerSummary.dateOfBirth,
            preferredAddress = preferredAddress0,
            frequentFlyerAirlineCode = null,
            frequentFlyerNumber = membershipNumberOrUsername,
            isLoggedInUser = true,
            false,
            false,
            gender = gender,
            emailAddress = customerSummary.preferredEmailAddress,
            phoneDetails = phoneNumber,
            isLeadPassenger = true,
            baEnrolmentProgramme = customerSummary.baEnrolmentProgramme,
            baClubTier = customerSummary.baClubTier
        )

        // Companion ids are index + 1, so they never clash with the lead's id of 0. A null
        // companion list adds nothing. Companions get no preferred address, enrolment programme or
        // club tier, and a companion without a date of birth gets a null passenger type.
        customerDetails.travelCompanions?.forEachIndexed { index, travelCompanion ->
            passengerData += PassengerData(
                id = index + 1,
                paxType = travelCompanion.dateOfBirth?.let { dob -> passengerTypeOf(dob, departureDate) },
                fullName = Name(travelCompanion.customerName.firstName, travelCompanion.customerName.lastName, travelCompanion.customerName.title),
                dateOfBirth = travelCompanion.dateOfBirth,
                preferredAddress = null,
                frequentFlyerAirlineCode = travelCompanion.frequentFlyerAirline,
                frequentFlyerNumber = travelCompanion.frequentFlyerNumber,
                isLoggedInUser = false,
                false,
                false,
                gender = travelCompanion.gender?.toGenderType()
                    ?: Gender2.UNKNOWN,
                emailAddress = travelCompanion.emailAddress,
                phoneDetails = travelCompanion.mobilePhone?.let {
                    PhoneNumber(countryCode = it.countryCode, number = it.number, type = PhoneType.MOBILE)
                },
                isLeadPassenger = false,
                baEnrolmentProgramme = null,
                baClubTier = null
            )
        }

        return passengerData
    }

    /**
     * Period.between counts only whole years. Someone one day short of turning 16 is 15 and so
     * YOUNG_ADULT, and 11 years 11 months gives CHILD. Anything under 2 years gives INFANT, and so
     * does a birth date after departure, because the years then come out negative.
     */
    fun passengerTypeOf(dateOfBirth: LocalDate, departureDate: LocalDate?): PassengerType {
        val dob = Period.between(dateOfBirth, departureDate ?: LocalDate.now())
        return when {
            dob.years >= 16 -> PassengerType.ADULT
            dob.years in 12..15 -> PassengerType.YOUNG_ADULT
            dob.years in 2..11 -> PassengerType.CHILD
            else -> PassengerType.INFANT
        }
    }

    companion object
}
