/*
 * Models a list row with an id, a title and an optional subtitle, and makes it Parcelable. It
 * writes those three strings in order, and EntryItemCreator reads them back in the same order. The
 * class and its title and subtitle are open, so a subclass can replace them and can use its own
 * parcel layout.
 */
package com.ba.mobile.common.model.shared.listadapter

import android.os.Parcel
import android.os.Parcelable

open class EntryItem(
    id: String,
    open val title: String,
    open val subtitle: String? = null
) : BaseListItem(), Parcelable {

    override val id = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntryItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // A null subtitle is written as a null string, and readString returns null for it, so it
        // survives the round trip.
        parcel.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EntryItem> = EntryItemCreator()
    }

    class EntryItemCreator : Parcelable.Creator<EntryItem> {

        override fun createFromParcel(parcel: Parcel): EntryItem {
            return EntryItem(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EntryItem?> {
            return arrayOfNulls(size)
        }
    }
}
