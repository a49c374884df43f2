/*
 * Carries a first name, last name and title as three required strings for a Gson-mapped request.
 * Equality, hashing and text output cover all three fields.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

class Name(
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("title")
    val title: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val target = other as? Name ?: return false
        // The comparison is exact and case-sensitive, so "ab" and "AB" give unequal names.
        if (firstName != target.firstName) return false
        if (lastName != target.lastName) return false
        if (title != target.title) return false
        return true
    }

    override fun hashCode(): Int {
        var result = firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "Name(firstName=$firstName, lastName=$lastName, title=$title)"
    }


}
