/*
 * Lists hand-baggage item kinds. Each constant pairs an icon drawable id with a label and a flag
 * read through shouldShowDetails. Its label text is looked up once from the string id while the
 * enum initialises, and is not refreshed afterwards.
 */
package com.ba.mobile.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import unnamed.DrawableIds
import unnamed.ResourceUtils
import unnamed.StringResources

enum class HandBaggageItemsEnum(
    @param:DrawableRes @field:DrawableRes @JvmField val itemDrawableId: Int,
    @StringRes itemStringId: Int,
    private val showDetails: Boolean
) {
    SPARE_BATTERIES(
        DrawableIds.ba_icon_spare_batteries,
        StringResources.fs_spare_batteries,
        true
    ),
    VAPES_ECIGARETTES(
        DrawableIds.ba_icon_e_cigarettes,
        StringResources.fs_vapes_ecigarettes,
        false
    );

    fun shouldShowDetails(): Boolean = showDetails

    @JvmField
    val itemText: String = ResourceUtils.getString(itemStringId)

}
