/*
 * Maps one product attribute from JSON through Gson, with a description, a link, a category, three
 * parameters, a terminal, a font key and a short description.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import com.ba.mobile.connect.json.nfs.ProductAttributeParameter

/**
 * Only attributeDescription and urlLink, read from the lowercase "urllink" key, are public. The
 * private fields still count in equals, hashCode and toString and still travel through
 * serialization. Every field is nullable, so callers must handle missing values.
 */
data class ProductAttribute(
    @SerializedName("attributeID")
    private val attributeID: String?,
    @SerializedName("attributeDescription")
    val attributeDescription: String?,
    @SerializedName("productAttributeCategory")
    private val productAttributeCategory: ProductAttributeCategory?,
    @SerializedName("urllink")
    val urlLink: String?,
    @SerializedName("productAttributeParameterOne")
    private val productAttributeParameterOne: ProductAttributeParameter?,
    @SerializedName("productAttributeParameterTwo")
    private val productAttributeParameterTwo: ProductAttributeParameter?,
    @SerializedName("productAttributeParameterThree")
    private val productAttributeParameterThree: ProductAttributeParameter?,
    @SerializedName("terminal")
    private val terminal: String?,
    @SerializedName("imageFontKey")
    private val imageFontKey: String?,
    @SerializedName("shortAttributeDescription")
    private val shortAttributeDescription: String?
) : Serializable
