/*
 * Holds the route, date and operating carrier of a flight for a list row, plus a divider flag, and
 * parcels them by hand. As a data class it gets equals, hashCode, toString and copy from its
 * constructor. writeToParcel and FlightSummaryItemCreator must agree on one order: id, the five
 * strings, then the divider.
 */
package com.ba.mobile.common.model.shared.listadapter

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and toString are generated from every constructor property,
 * including hasDivider.
 */
data class FlightSummaryItem(
    override val id: String?,
    val departureCityName: String,
    val arrivalCityName: String,
    val departureDate: String,
    val operatingCarrierCode: String,
    val operatingCarrierName: String,
    override var hasDivider: Boolean? = false
) : BaseListItem(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSummaryItem> = FlightSummaryItemCreator()
    }

    class FlightSummaryItemCreator : Parcelable.Creator<FlightSummaryItem> {

        override fun createFromParcel(parcel: Parcel): FlightSummaryItem {
            return FlightSummaryItem(
                id = parcel.readString(),
                departureCityName = parcel.readString()!!,
                arrivalCityName = parcel.readString()!!,
                departureDate = parcel.readString()!!,
                operatingCarrierCode = parcel.readString()!!,
                operatingCarrierName = parcel.readString()!!,
                hasDivider = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<FlightSummaryItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(departureCityName)
        parcel.writeString(arrivalCityName)
        parcel.writeString(departureDate)
        parcel.writeString(operatingCarrierCode)
        parcel.writeString(operatingCarrierName)
        when (hasDivider) {
            null -> parcel.writeInt(0)
            true -> {
                parcel.writeInt(1)
                parcel.writeInt(1)
            }
            false -> {
                parcel.writeInt(1)
                parcel.writeInt(0)
            }
        }
    }
}
