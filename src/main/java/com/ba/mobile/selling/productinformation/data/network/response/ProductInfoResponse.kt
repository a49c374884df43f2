/*
 * Top-level response body. toProductInfo maps each cabin entry to a CabinAttribute, in the order
 * the list arrives, and wraps the results in ProductInfo.
 */
package com.ba.mobile.selling.productinformation.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.ProductInfo

data class ProductInfoResponse(
    @SerializedName("cabinAttributes")
    private val cabinAttributes: List<CabinAttributeResponse>,
    @SerializedName("informationMessage")
    private val informationMessage: String?
) {

    /**
     * An empty cabinAttributes list yields a ProductInfo with no cabins.
     */
    fun toProductInfo(): ProductInfo {
        return ProductInfo(cabins = cabinAttributes.map { it.toCabinAttribute() })
    }

}
