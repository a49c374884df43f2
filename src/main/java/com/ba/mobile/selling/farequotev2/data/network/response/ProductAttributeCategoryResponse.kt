/*
 * Holds a product attribute category parsed from JSON and converts it to the shared
 * ProductAttributeCategory, copying the ID and the optional name unchanged.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.ProductAttributeCategory
import com.google.gson.annotations.SerializedName

data class ProductAttributeCategoryResponse(
    @SerializedName("categoryID")
    val categoryId: String,
    @SerializedName("categoryName")
    val categoryName: String?
) {

    fun toProductAttributeCategory(): ProductAttributeCategory = ProductAttributeCategory(
        categoryName = categoryName,
        categoryID = categoryId
    )
}
