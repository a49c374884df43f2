/*
 * Parcels one flight segment's summary together with its checked and hand baggage allowances.
 * Fields are written and read in a fixed order: summary, then checked, then hand. Both allowances
 * have the same type, so swapping the order on only one side would silently exchange them rather
 * than fail.
 */
package com.ba.mobile.selling.farequote.model.local

import android.os.Parcel
import android.os.Parcelable
import com.ba.mobile.common.model.shared.listadapter.FlightSummaryItem

data class BaggageAllowanceForFlightSegment(
  val flightSummaryItem: FlightSummaryItem,
  val checkedBaggageAllowanceInfo: BaggageAllowanceInfo,
  val handBaggageAllowanceInfo: BaggageAllowanceInfo
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // writeParcelable records the summary's class as well, so reading it back needs a class
    // loader.
    dest.writeParcelable(flightSummaryItem, flags)
    checkedBaggageAllowanceInfo.writeToParcel(dest, flags)
    handBaggageAllowanceInfo.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BaggageAllowanceForFlightSegment> =
        object : Parcelable.Creator<BaggageAllowanceForFlightSegment> {
      override fun createFromParcel(parcel: Parcel) = BaggageAllowanceForFlightSegment(
        parcel.readParcelable<FlightSummaryItem>(
            BaggageAllowanceForFlightSegment::class.java.classLoader)!!,
        BaggageAllowanceInfo.CREATOR.createFromParcel(parcel),
        BaggageAllowanceInfo.CREATOR.createFromParcel(parcel)
      )

      override fun newArray(size: Int) = arrayOfNulls<BaggageAllowanceForFlightSegment>(size)
    }
  }
}
