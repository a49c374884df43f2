/*
 * Carries the per-segment baggage allowances for a dialog through a Parcel. It writes a count and
 * then each segment inline, and reads back that many segments in the same order.
 */
package com.ba.mobile.selling.farequote.model.local

import android.os.Parcel
import android.os.Parcelable

data class BaggageAllowanceDialogData(
  val baggageAllowanceForFlightSegments: List<BaggageAllowanceForFlightSegment>
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // For example, two segments write the int 2 followed by two segment records with no class name
    // between them. That is why reading calls the segment CREATOR directly.
    dest.writeInt(baggageAllowanceForFlightSegments.size)
    baggageAllowanceForFlightSegments.forEach {
      it.writeToParcel(dest, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BaggageAllowanceDialogData> =
        object : Parcelable.Creator<BaggageAllowanceDialogData> {
      override fun createFromParcel(parcel: Parcel) =
          BaggageAllowanceDialogData(mutableListOf<BaggageAllowanceForFlightSegment>().apply {
        repeat(parcel.readInt()) {
          add(BaggageAllowanceForFlightSegment.CREATOR.createFromParcel(parcel))
        }
      })

      override fun newArray(size: Int) = arrayOfNulls<BaggageAllowanceDialogData>(size)
    }
  }
}
