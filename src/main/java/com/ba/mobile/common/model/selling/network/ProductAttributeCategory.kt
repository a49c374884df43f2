/*
 * Carries a category id and name from JSON; both are private and nullable.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductAttributeCategory(
    @SerializedName("categoryID")
    private val categoryID: String?,
    @SerializedName("categoryName")
    private val categoryName: String?
) : Serializable
