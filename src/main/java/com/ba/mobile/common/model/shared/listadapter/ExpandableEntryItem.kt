/*
 * Models an expandable list row made of an id and title passed up to EntryItem, a list of child
 * items and mutable expansion and divider state. toggleExpanded flips the two state fields
 * together. equals, hashCode, toString and the parcel layout all cover the child list and both
 * state fields. writeToParcel and ExpandableEntryItemCreator share one field order: id, title,
 * child count, each child, the expansion int, then the divider in presence-plus-value form.
 */
package com.ba.mobile.common.model.shared.listadapter

import android.os.Parcel
import android.os.Parcelable

data class ExpandableEntryItem(
    override val id: String,
    override val title: String,
    val expandedItems: List<BaseListItem>,
    var isExpanded: Boolean = false,
    override var hasDivider: Boolean? = true
) : EntryItem(
    id,
    title
) {
    // The divider is shown while the item is collapsed
    fun toggleExpanded() {
        // The old isExpanded is read before it flips. A collapsed item becomes expanded with
        // hasDivider false, and an expanded item becomes collapsed with hasDivider true.
        hasDivider = isExpanded
        isExpanded = !isExpanded
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandableEntryItem) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (expandedItems != other.expandedItems) return false
        if (isExpanded != other.isExpanded) return false
        if (hasDivider != other.hasDivider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + expandedItems.hashCode()
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + (hasDivider?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExpandableEntryItem(id=$id, title=$title, expandedItems=$expandedItems, isExpanded=$isExpanded, hasDivider=$hasDivider)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The count goes first so the reader knows how many values to read back with repeat.
        parcel.writeInt(expandedItems.size)
        expandedItems.forEach {
            // writeValue tags each child with its type, so children of different BaseListItem
            // classes can share one list.
            parcel.writeValue(it)
        }
        parcel.writeInt(
            if (isExpanded) {
                1
            } else {
                0
            }
        )
        // null writes a single int 0; true and false write 1 and then 1 or 0.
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpandableEntryItem> = ExpandableEntryItemCreator()
    }

    class ExpandableEntryItemCreator : Parcelable.Creator<ExpandableEntryItem> {
        override fun createFromParcel(parcel: Parcel): ExpandableEntryItem {
            return ExpandableEntryItem(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                expandedItems = mutableListOf<BaseListItem>().apply {
                    repeat(parcel.readInt()) {
                        // readValue needs a class loader to find each child's class by name. The
                        // result is cast back to BaseListItem.
                        add(parcel.readValue(ExpandableEntryItem::class.java.classLoader) as BaseListItem)
                    }
                },
                isExpanded = parcel.readInt() != 0,
                hasDivider = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<ExpandableEntryItem?> {
            return arrayOfNulls(size)
        }
    }
}
