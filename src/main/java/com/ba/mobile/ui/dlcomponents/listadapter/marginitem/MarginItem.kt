package com.ba.mobile.ui.dlcomponents.listadapter.marginitem

import android.os.Parcelable
import androidx.annotation.DimenRes
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import kotlinx.parcelize.Parcelize
import unnamed.DimenResources

/**
 * Provides a vertical margin space between list items of varying heights which can be
 * passed into a DL list component data set.
 *
 * The margin height defaults to DimenResources.dl_spacing_l but can be customised in order
 * to accommodate other vertical space sizes.
 */
@Parcelize
data class MarginItem(
    override val id: String,
    @DimenRes val heightDimenId: Int = DimenResources.dl_spacing_l,
    override var hasDivider: Boolean? = false
) : BaseListItem(), Parcelable
