/*
 * Holds an optional header and body text for a list row and makes it Parcelable. All three fields
 * are nullable and default to null. writeToParcel writes id, header and body as strings, and
 * HeaderBodyItemCreator reads them in that order. Null strings round-trip as null, so no presence
 * flags are needed.
 */
package com.ba.mobile.common.model.shared.listadapter

import android.os.Parcel
import android.os.Parcelable

class HeaderBodyItem(
    id: String? = null,
    val header: String? = null,
    val body: String? = null
) : BaseListItem(), Parcelable {

    override val id = id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderBodyItem) return false
        if (id != other.id) return false
        if (header != other.header) return false
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so an item with every field null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (header?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeaderBodyItem(id=$id, header=$header, body=$body)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(header)
        parcel.writeString(body)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderBodyItem> = HeaderBodyItemCreator()
    }

    class HeaderBodyItemCreator : Parcelable.Creator<HeaderBodyItem> {

        override fun createFromParcel(parcel: Parcel): HeaderBodyItem {
            return HeaderBodyItem(
                id = parcel.readString(),
                header = parcel.readString(),
                body = parcel.readString()
            )
        }

        /**
         * Returns an array of the given size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<HeaderBodyItem?> {
            return arrayOfNulls(size)
        }
    }

}
