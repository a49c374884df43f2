/*
 * Holds one traveller's booking details and converts them by hand to and from an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor reads them
 * back in exactly that order, so adding, removing or reordering a field means changing both
 * together. Nullable nested objects are written after an int flag, 1 for present and 0 for absent.
 * CREATOR passes incoming parcels to the private constructor.
 */
package com.ba.mobile.selling.passengerdetails.domain

import android.os.Parcel
import android.os.Parcelable
import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.BaClubTier
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator
import unnamed.Gender

data class PassengerData(
    val id: Int,
    val paxType: PassengerType?,
    val fullName: Name,
    val dateOfBirth: LocalDate?,
    val preferredAddress: PreferredAddress?,
    val frequentFlyerAirlineCode: CarrierCode?,
    val frequentFlyerNumber: String?,
    val isLoggedInUser: Boolean,
    val isAddAsTravelComp: Boolean,
    val isPassengerPaying: Boolean,
    val gender: Gender?,
    val emailAddress: String?,
    val phoneDetails: PhoneNumber?,
    val isLeadPassenger: Boolean,
    val baEnrolmentProgramme: BAEnrolmentProgrammes?,
    val baClubTier: BaClubTier?
) : Parcelable {

    /**
     * Joins title, first and last name with single spaces, so title "Mr", first "Sam" and last
     * "Lee" give "Mr Sam Lee".
     */
    val displayName: String
        get() = "${fullName.title} ${fullName.firstName} ${fullName.lastName}"

    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        paxType = if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<PassengerType>().createFromParcel(parcel)
        },
        fullName = parcelableCreator<Name>().createFromParcel(parcel),
        dateOfBirth = parcel.readSerializable() as LocalDate?,
        preferredAddress = if (parcel.readInt() == 0) {
            null
        } else {
            PreferredAddress.CREATOR.createFromParcel(parcel)
        },
        frequentFlyerAirlineCode = parcel.readParcelable(PassengerData::class.java.classLoader),
        frequentFlyerNumber = parcel.readString(),
        isLoggedInUser = parcel.readInt() != 0,
        isAddAsTravelComp = parcel.readInt() != 0,
        isPassengerPaying = parcel.readInt() != 0,
        gender = if (parcel.readInt() == 0) {
            null
        } else {
            // A flag of 1 means the enum name was written, which justifies the !!; valueOf throws
            // if the string is not a Gender constant.
            Gender.valueOf(parcel.readString()!!)
        },
        emailAddress = parcel.readString(),
        phoneDetails = if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<PhoneNumber>().createFromParcel(parcel)
        },
        isLeadPassenger = parcel.readInt() != 0,
        baEnrolmentProgramme = parcel.readParcelable(PassengerData::class.java.classLoader),
        baClubTier = parcel.readParcelable(PassengerData::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // run makes paxType the receiver, so writeToParcel here is PassengerType's own method. It
        // returns Unit rather than null, so the ?: branch runs only when paxType is null.
        paxType?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        fullName.writeToParcel(dest, flags)
        dest.writeSerializable(dateOfBirth)
        preferredAddress?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeParcelable(frequentFlyerAirlineCode, flags)
        dest.writeString(frequentFlyerNumber)
        dest.writeInt(if (isLoggedInUser) 1 else 0)
        dest.writeInt(if (isAddAsTravelComp) 1 else 0)
        dest.writeInt(if (isPassengerPaying) 1 else 0)
        // Stores the enum by name, not ordinal, so the value read back does not depend on the
        // order of the constants.
        gender?.run {
            dest.writeInt(1)
            dest.writeString(name)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(emailAddress)
        phoneDetails?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeInt(if (isLeadPassenger) 1 else 0)
        dest.writeParcelable(baEnrolmentProgramme, flags)
        dest.writeParcelable(baClubTier, flags)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    class PassengerDataCreator : Parcelable.Creator<PassengerData> {
        override fun createFromParcel(parcel: Parcel): PassengerData = PassengerData(parcel)

        override fun newArray(size: Int): Array<PassengerData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerData> = PassengerDataCreator()
    }

}
