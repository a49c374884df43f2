/*
 * Carries a person's name from the response and copies it unchanged into PersonName. Only title
 * may be null.
 */
package com.ba.mobile.customersummary.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.PersonName

data class PersonNameResponse(
    @SerializedName("title")
    private val title: String?,

    @SerializedName("firstName")
    private val firstName: String,

    @SerializedName("lastName")
    private val lastName: String
) {

    fun toDomain() = PersonName(title, firstName, lastName)
}
