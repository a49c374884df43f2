/*
 * Gson model of a fare family product, with a code, a name and optional keywords.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

/**
 * _productKeyword is null when the JSON leaves out "productKeyword".
 */
data class FareFamilyProduct(
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("productName")
    val productName: String,
    @SerializedName("productKeyword")
    val _productKeyword: List<String>?
)
