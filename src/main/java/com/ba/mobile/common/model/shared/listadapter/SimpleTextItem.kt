/*
 * Holds a text row with a top padding given as a dimension resource id and a divider flag, and
 * makes it Parcelable. writeToParcel writes id, text and padding, then the divider as a presence
 * int followed by a value int only when it is not null. SimpleTextItemCreator reads the fields in
 * the same order. equals and hashCode compare all four fields.
 */
package com.ba.mobile.common.model.shared.listadapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DimenRes

class SimpleTextItem(
    id: String,
    val text: String,
    @DimenRes val topPadding: Int = -1,
    override var hasDivider: Boolean? = false
) : BaseListItem(), Parcelable {

    override val id = id


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleTextItem) return false
        if (id != other.id) return false
        if (text != other.text) return false
        if (topPadding != other.topPadding) return false
        if (hasDivider != other.hasDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + (hasDivider?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SimpleTextItem(id=$id, text=$text, topPadding=$topPadding, hasDivider=$hasDivider)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // The padding is written as a plain int, so the -1 default round-trips unchanged.
        dest.writeInt(topPadding)
        when (hasDivider) {
            null -> dest.writeInt(0)
            true -> {
                dest.writeInt(1)
                dest.writeInt(1)
            }
            false -> {
                dest.writeInt(1)
                dest.writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleTextItem> = SimpleTextItemCreator()
    }

    class SimpleTextItemCreator : Parcelable.Creator<SimpleTextItem> {

        override fun createFromParcel(parcel: Parcel): SimpleTextItem {
            return SimpleTextItem(
                id = parcel.readString()!!,
                text = parcel.readString()!!,
                topPadding = parcel.readInt(),
                hasDivider = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<SimpleTextItem?> {
            return arrayOfNulls(size)
        }
    }

}
