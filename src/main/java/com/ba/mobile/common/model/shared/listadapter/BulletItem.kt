/*
 * Holds a bullet text row with an optional divider flag and makes it Parcelable. writeToParcel
 * writes id, text and then the divider, and BulletItemCreator.createFromParcel reads them back in
 * that same order, so the two must change together. equals and hashCode cover the same three
 * fields, so an item that round-trips through a Parcel compares equal to the one written.
 */
package com.ba.mobile.common.model.shared.listadapter

import android.os.Parcel
import android.os.Parcelable

class BulletItem(
    id: String,
    val text: String,
    override var hasDivider: Boolean? = false
) : BaseListItem(), Parcelable {

    override val id = id


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulletItem) return false
        if (id != other.id) return false
        if (text != other.text) return false
        if (hasDivider != other.hasDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        // A null divider adds 0 to the hash, matching equals, which treats null as distinct from
        // false.
        result = 31 * result + (hasDivider?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BulletItem(id=$id, text=$text, hasDivider=$hasDivider)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        // A presence flag precedes the nullable divider value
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
        val CREATOR: Parcelable.Creator<BulletItem> = BulletItemCreator()
    }

    class BulletItemCreator : Parcelable.Creator<BulletItem> {

        override fun createFromParcel(parcel: Parcel): BulletItem {
            return BulletItem(
                id = parcel.readString()!!,
                text = parcel.readString()!!,
                hasDivider = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<BulletItem?> {
            return arrayOfNulls(size)
        }
    }
}
