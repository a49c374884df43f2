/*
 * Holds the booking and flight details for one flight as a Parcelable value that can be passed
 * through an Android Parcel. writeToParcel writes the seven fields in a fixed order, and
 * ParcelCreator reads them back in that same order, so the two must always change together.
 * equals, hashCode and toString use all seven fields, which gives the class value semantics like a
 * data class.
 */
package com.ba.mobile.righttofly.presentation.model

import android.os.Parcel
import android.os.Parcelable
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import java.time.LocalDateTime

class RightToFlyData(
    val bookingReference: String,
    val originAirport: Airport,
    val destinationAirport: Airport,
    val boardingTime: LocalDateTime,
    val carrierCode: CarrierCode,
    val flightNumber: FlightNumber,
    val flightId: String
) : Parcelable {

    /**
     * Returning 0 tells the framework that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(bookingReference)
            writeParcelable(originAirport, flags)
            writeParcelable(destinationAirport, flags)
            // LocalDateTime is not Parcelable, so it goes through Java serialization, and
            // createFromParcel casts it back.
            writeSerializable(boardingTime)
            writeParcelable(carrierCode, flags)
            writeParcelable(flightNumber, flags)
            writeString(flightId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RightToFlyData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RightToFlyData> {
        override fun createFromParcel(parcel: Parcel): RightToFlyData {
            // The reads must follow the exact write order of writeToParcel. Each !! turns a null
            // read into a NullPointerException instead of an object with null fields.
            return RightToFlyData(
                bookingReference = parcel.readString()!!,
                originAirport = parcel.readParcelable(RightToFlyData::class.java.classLoader)!!,
                destinationAirport = parcel.readParcelable(RightToFlyData::class.java.classLoader)!!,
                boardingTime = parcel.readSerializable() as LocalDateTime,
                carrierCode = parcel.readParcelable<CarrierCode>(RightToFlyData::class.java.classLoader)!!,
                flightNumber = parcel.readParcelable<FlightNumber>(RightToFlyData::class.java.classLoader)!!,
                flightId = parcel.readString()!!
            )
        }

        /**
         * The array is created empty, with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<RightToFlyData?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RightToFlyData) return false

        if (bookingReference != other.bookingReference) return false
        if (originAirport != other.originAirport) return false
        if (destinationAirport != other.destinationAirport) return false
        if (boardingTime != other.boardingTime) return false
        if (carrierCode != other.carrierCode) return false
        if (flightNumber != other.flightNumber) return false
        if (flightId != other.flightId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual 31 multiplier, using the same fields as equals,
        // so equal objects always get equal hashes.
        var result = bookingReference.hashCode()
        result = 31 * result + originAirport.hashCode()
        result = 31 * result + destinationAirport.hashCode()
        result = 31 * result + boardingTime.hashCode()
        result = 31 * result + carrierCode.hashCode()
        result = 31 * result + flightNumber.hashCode()
        result = 31 * result + flightId.hashCode()
        return result
    }

    override fun toString(): String {
        return "RightToFlyData(bookingReference=$bookingReference, originAirport=$originAirport, destinationAirport=$destinationAirport, boardingTime=$boardingTime, carrierCode=$carrierCode, flightNumber=$flightNumber, flightId=$flightId)"
    }
}
