/*
 * Gson-parsed passenger name parts, joined into one display string by getFullName.
 */
package com.ba.mobile.righttofly.data.network.response

import com.google.gson.annotations.SerializedName

data class CustomerNameResponse(
    @SerializedName("firstName") private val firstName: String,
    @SerializedName("lastName") private val lastName: String,
    @SerializedName("title") private val title: String?
) {

    /**
     * A null title becomes empty and trim drops the leading space, so null, "Ann", "Lee" gives
     * "Ann Lee".
     */
    fun getFullName(): String {
        val title = title ?: ""
        return "$title $firstName $lastName".trim()
    }
}
