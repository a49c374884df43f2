/*
 * Converts passengers between PassengerToAddOrEdit and PassengerData in both directions. Every
 * shared field is copied, and the name is rebuilt as Name or PassengerName with the same first
 * name, last name and title. The two directions are not mirror images. The reverse direction takes
 * a fallback passenger type, and the forward direction requires a date of birth.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.passengerdetails.domain.PassengerName
import com.ba.mobile.selling.passengerdetails.domain.PassengerToAddOrEdit
import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.plan.paxselection.PassengerType

fun PassengerToAddOrEdit.toPassengerData(): PassengerData {
    val name = Name(
        firstName = this.fullName.firstName,
        lastName = this.fullName.lastName,
        title = this.fullName.title
    )
    // The name is copied field by field into Name.
    return PassengerData(
        id = passengerId,
        paxType = paxType,
        fullName = name,
        dateOfBirth = dateOfBirth!!,
        preferredAddress = preferredAddress,
        frequentFlyerAirlineCode = frequentFlyerAirlineCode,
        frequentFlyerNumber = frequentFlyerNumber,
        isLoggedInUser = isLoggedInUser,
        isAddAsTravelComp = isAddAsTravelComp,
        isPassengerPaying = isPassengerPaying,
        gender = gender,
        emailAddress = emailAddress,
        phoneDetails = phoneDetails,
        isLeadPassenger = isLeadPassenger,
        baEnrolmentProgramme = baEnrolmentProgramme,
        baClubTier = baClubTier
    )
}

fun PassengerData.toPassengerToAddOrEdit(passengerType: PassengerType): PassengerToAddOrEdit {
    // A stored paxType always wins, even if it differs from the argument. passengerType is used
    // only when paxType is null.
    val type = paxType ?: passengerType
    val name = PassengerName(
        firstName = this.fullName.firstName,
        lastName = this.fullName.lastName,
        title = this.fullName.title
    )
    // isAddAsTravelComp is reset to false, so that flag doesn't round-trip through toPassengerData.
    return PassengerToAddOrEdit(
        passengerId = id,
        paxType = type,
        fullName = name,
        dateOfBirth = dateOfBirth,
        frequentFlyerAirlineCode = frequentFlyerAirlineCode,
        frequentFlyerNumber = frequentFlyerNumber,
        isLoggedInUser = isLoggedInUser,
        preferredAddress = preferredAddress,
        isPassengerPaying = isPassengerPaying,
        isAddAsTravelComp = false,
        emailAddress = emailAddress,
        phoneDetails = phoneDetails,
        gender = gender,
        isLeadPassenger = isLeadPassenger,
        baEnrolmentProgramme = baEnrolmentProgramme,
        baClubTier = baClubTier
    )
}
