/*
 * Holds one product attribute parsed from JSON, including its required nested category, and
 * converts it to the shared ProductAttribute model. The category is converted through its own
 * mapper.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.ProductAttribute
import com.google.gson.annotations.SerializedName

data class ProductAttributeResponse(
    @SerializedName("attributeID")
    val attributeId: String,
    @SerializedName("attributeDescription")
    val attributeDescription: String?,
    @SerializedName("urllink")
    val urlLink: String,
    @SerializedName("productAttributeCategory")
    val productAttributeCategory: ProductAttributeCategoryResponse,
    @SerializedName("shortAttributeDescription")
    val shortAttributeDescription: String?
) {

    /**
     * The response has no parameter, terminal or image font key fields. The three
     * productAttributeParameter slots, terminal and imageFontKey are therefore always null in the
     * result.
     */
    fun toProductAttribute(): ProductAttribute = ProductAttribute(
        attributeDescription = attributeDescription,
        productAttributeCategory = productAttributeCategory.toProductAttributeCategory(),
        urlLink = urlLink,
        attributeID = attributeId,
        shortAttributeDescription = shortAttributeDescription,
        productAttributeParameterOne = null,
        productAttributeParameterTwo = null,
        productAttributeParameterThree = null,
        terminal = null,
        imageFontKey = null
    )
}
