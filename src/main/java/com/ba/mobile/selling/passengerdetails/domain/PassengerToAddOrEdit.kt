/*
 * Carries one passenger's details as a Parcelable so they can be handed between Android
 * components, with the parceling written by hand. writeToParcel writes the sixteen fields in
 * constructor order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * adding, removing or reordering a field means changing both together. preferredAddress,
 * phoneDetails and gender are each preceded by a 1/0 presence marker, while the other nullable
 * fields rely on the Parcel's own null handling. equals, hashCode and toString are spelled out
 * over the same sixteen fields.
 */
package com.ba.mobile.selling.passengerdetails.domain

import android.os.Parcel
import android.os.Parcelable

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.BaClubTier
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType

import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

import unnamed.Gender

/**
 * Passenger model for data hand over.
 *
 * @param passengerId identifies the passenger
 * @param paxType is needed to differentiate the passenger, adult or child
 * @param fullName passenger name
 * @param dateOfBirth passenger's date of birth, may be null
 * @param frequentFlyerAirlineCode frequent flyer airline code, may be null
 * @param frequentFlyerNumber frequent flyer number, may be null
 * @param isLoggedInUser to differentiate logged-in user
 * @param preferredAddress passenger's preferred address
 * @param isAddAsTravelComp to signify that the user wants to save the travel companion
 * @param isPassengerPaying flags it as passenger who should make payment
 * @param emailAddress user's email
 * @param phoneDetails user's phone number with country code
 * @param gender user's gender
 * @param isLeadPassenger is lead passenger
 */
data class PassengerToAddOrEdit(
    var passengerId: Int,
    val paxType: PassengerType,
    val fullName: PassengerName,
    var dateOfBirth: LocalDate?,
    var frequentFlyerAirlineCode: CarrierCode?,
    var frequentFlyerNumber: String?,
    val isLoggedInUser: Boolean,
    val preferredAddress: PreferredAddress?,
    var isAddAsTravelComp: Boolean,
    val isPassengerPaying: Boolean,
    val emailAddress: String?,
    val phoneDetails: PhoneNumber?,
    var gender: Gender?,
    val isLeadPassenger: Boolean,
    var baEnrolmentProgramme: BAEnrolmentProgrammes?,
    val baClubTier: BaClubTier?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PassengerToAddOrEdit> {
            // Each read must match the write at the same position: readInt() != 0 turns the 1 or 0
            // written for a Boolean back into true or false, and each readInt() == 0 check
            // consumes a presence marker before the nested object is built. For gender, marker 1
            // is always followed by the enum name, which is why the non-null assertion holds for
            // data written by writeToParcel.
            override fun createFromParcel(parcel: Parcel) = PassengerToAddOrEdit(
                parcel.readInt(),
                parcelableCreator<PassengerType>().createFromParcel(parcel),
                PassengerName.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as LocalDate?,
                parcel.readParcelable<CarrierCode>(PassengerToAddOrEdit::class.java.classLoader),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else PreferredAddress.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<PhoneNumber>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Gender.valueOf(
                    parcel.readString()!!
                ),
                parcel.readInt() != 0,
                parcel.readParcelable<BAEnrolmentProgrammes>(PassengerToAddOrEdit::class.java.classLoader),
                parcel.readParcelable<BaClubTier>(PassengerToAddOrEdit::class.java.classLoader)
            )

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // expects for array unmarshalling.
            override fun newArray(size: Int): Array<PassengerToAddOrEdit?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(passengerId)
        // paxType and fullName are written with no presence marker, so they must be non-null,
        // matching their non-null types.
        paxType.writeToParcel(dest, flags)
        fullName.writeToParcel(dest, flags)
        // dateOfBirth goes through Java serialization; a null is recorded by the Parcel itself and
        // read back as null.
        dest.writeSerializable(dateOfBirth)
        // writeParcelable records the class name with the value, so readParcelable with a class
        // loader can rebuild it, or return null if null was written.
        dest.writeParcelable(frequentFlyerAirlineCode, flags)
        dest.writeString(frequentFlyerNumber)
        dest.writeInt(if (isLoggedInUser) 1 else 0)

        // Marker 0 means no address follows; marker 1 is followed by the address's own fields.
        if (preferredAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            preferredAddress.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isAddAsTravelComp) 1 else 0)
        dest.writeInt(if (isPassengerPaying) 1 else 0)
        dest.writeString(emailAddress)

        if (phoneDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            phoneDetails.writeToParcel(dest, flags)
        }

        // The mutable property is copied to a local because a var property cannot be smart-cast
        // after the null check.
        val gender = gender
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Stored by enum constant name and restored with Gender.valueOf, so renaming a
            // constant stops older parcels from being read.
            dest.writeString(gender.name)
        }

        dest.writeInt(if (isLeadPassenger) 1 else 0)
        dest.writeParcelable(baEnrolmentProgramme, flags)
        dest.writeParcelable(baClubTier, flags)
    }

    /**
     * 0 means the contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns false at the first differing field; nested objects are compared through their own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerToAddOrEdit) return false

        if (passengerId != other.passengerId) return false
        if (paxType != other.paxType) return false
        if (fullName != other.fullName) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (frequentFlyerAirlineCode != other.frequentFlyerAirlineCode) return false
        if (frequentFlyerNumber != other.frequentFlyerNumber) return false
        if (isLoggedInUser != other.isLoggedInUser) return false
        if (preferredAddress != other.preferredAddress) return false
        if (isAddAsTravelComp != other.isAddAsTravelComp) return false
        if (isPassengerPaying != other.isPassengerPaying) return false
        if (emailAddress != other.emailAddress) return false
        if (phoneDetails != other.phoneDetails) return false
        if (gender != other.gender) return false
        if (isLeadPassenger != other.isLeadPassenger) return false
        if (baEnrolmentProgramme != other.baEnrolmentProgramme) return false
        if (baClubTier != other.baClubTier) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31, using 0 for a null field. For example, with only
     * two fields a and b the result would be 31 * a.hashCode() + b.hashCode(). Because it covers
     * the same fields as equals, equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = passengerId.hashCode()
        result = 31 * result + paxType.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        result = 31 * result + (frequentFlyerAirlineCode?.hashCode() ?: 0)
        result = 31 * result + (frequentFlyerNumber?.hashCode() ?: 0)
        result = 31 * result + isLoggedInUser.hashCode()
        result = 31 * result + (preferredAddress?.hashCode() ?: 0)
        result = 31 * result + isAddAsTravelComp.hashCode()
        result = 31 * result + isPassengerPaying.hashCode()
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (phoneDetails?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + isLeadPassenger.hashCode()
        result = 31 * result + (baEnrolmentProgramme?.hashCode() ?: 0)
        result = 31 * result + (baClubTier?.hashCode() ?: 0)
        return result
    }

    /**
     * passengerId is printed under the label id, and every other field under its own name. A null
     * field prints as null.
     */
    override fun toString(): String {
        return "PassengerToAddOrEdit(id=$passengerId, " +
                "paxType=$paxType, " +
                "fullName=$fullName, " +
                "dateOfBirth=$dateOfBirth, " +
                "frequentFlyerAirlineCode=${frequentFlyerAirlineCode?.toString()}, " +
                "frequentFlyerNumber=$frequentFlyerNumber, " +
                "isLoggedInUser=$isLoggedInUser, " +
                "preferredAddress=$preferredAddress, " +
                "isAddAsTravelComp=$isAddAsTravelComp, " +
                "isPassengerPaying=$isPassengerPaying, " +
                "emailAddress=$emailAddress, " +
                "phoneDetails=$phoneDetails, " +
                "gender=$gender, " +
                "isLeadPassenger=$isLeadPassenger, " +
                "baEnrolmentProgramme=$baEnrolmentProgramme, " +
                "baClubTier=$baClubTier)"
    }
}
