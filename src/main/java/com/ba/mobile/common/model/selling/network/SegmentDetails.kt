/*
 * Gson-parsed fare details for one segment, covering cabin, selling class, fare basis code and
 * fare break flag.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * If a key is missing, Gson leaves segmentReference at 0 and isFareBreakPoint false, not null.
 */
data class SegmentDetails(
    @SerializedName("cabin")
    val cabin: Cabin?,
    @SerializedName("segmentReference")
    private val segmentReference: Int,
    @SerializedName("sellingClass")
    val sellingClass: String?,
    @SerializedName("fareBasisCode")
    val fareBasisCode: String?,
    @SerializedName("fareBreakPoint")
    val isFareBreakPoint: Boolean
) : Serializable {
    /** The 1-based number of the segment these details are for. */
    fun getSegmentNumber(): Int = segmentReference
}
