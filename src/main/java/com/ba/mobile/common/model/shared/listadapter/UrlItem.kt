/*
 * Parcelable list item that pairs display text with a URL and makes the inherited id non-null.
 */
package com.ba.mobile.common.model.shared.listadapter

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UrlItem(
    override val id: String,
    val text: String,
    val url: String,
    override val hasDivider: Boolean? = false,
): BaseListItem(), Parcelable
