/*
 * Parcels one baggage allowance, made of a checked-baggage flag and lists of bullet and url items.
 * Each list is written as its size followed by its items, and reading repeats the item read that
 * many times. For 3 bullets and 1 url item, the layout is: flag, 3, three items, 1, one item.
 */
package com.ba.mobile.selling.farequote.model.local

import android.os.Parcel
import android.os.Parcelable
import com.ba.mobile.common.model.shared.listadapter.BulletItem
import com.ba.mobile.common.model.shared.listadapter.UrlItem

data class BaggageAllowanceInfo(
  val isCheckedBaggage: Boolean,
  val bulletInfoItems: List<BulletItem>,
  val urlInfoItems: List<UrlItem>
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The flag is stored as the int 1 or 0 and read back as true for any non-zero value.
    dest.writeInt(if (isCheckedBaggage) 1 else 0)
    dest.writeInt(bulletInfoItems.size)
    bulletInfoItems.forEach {
      dest.writeParcelable(it, flags)
    }
    dest.writeInt(urlInfoItems.size)
    urlInfoItems.forEach {
      dest.writeParcelable(it, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BaggageAllowanceInfo> =
        object : Parcelable.Creator<BaggageAllowanceInfo> {
      // Items are read without null checks, as they were written
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel) = BaggageAllowanceInfo(parcel.readInt() != 0,
          mutableListOf<BulletItem?>().apply {
        repeat(parcel.readInt()) {
          // Each item is read with this class's loader because writeParcelable stored the item's
          // class name alongside it.
          add(parcel.readParcelable<BulletItem>(BaggageAllowanceInfo::class.java.classLoader))
        }
      } as List<BulletItem>, mutableListOf<UrlItem?>().apply {
        repeat(parcel.readInt()) {
          add(parcel.readParcelable<UrlItem>(BaggageAllowanceInfo::class.java.classLoader))
        }
      } as List<UrlItem>)

      override fun newArray(size: Int) = arrayOfNulls<BaggageAllowanceInfo>(size)
    }
  }
}
