package com.ba.mobile.selling.common.model.network

import com.google.gson.annotations.SerializedName
import unnamed.DiscountType
import unnamed.Rate

data class DiscountInformation(
    @SerializedName("totalDiscountPerOffer")
    private val _totalDiscountPerOffer: List<TotalDiscount>?,
    @SerializedName("discountType")
    val discountType: DiscountType?,
    @SerializedName("liabilityId")
    val liabilityId: String?,
) {
    /**
     * A missing list becomes an empty one, so callers can iterate without null checks. Use
     * rawTotalDiscounts to tell a missing list from an empty one.
     */
    val totalDiscounts: List<TotalDiscount>
        get() = _totalDiscountPerOffer ?: ArrayList()

    /**
     * The totalDiscountPerOffer list as received, without null replacement.
     */
    val rawTotalDiscounts: List<TotalDiscount>?
        get() = _totalDiscountPerOffer

    @SerializedName("rates")
    private var _rates: MutableList<Rate>? = null

    /**
     * The discount's rates. An absent list becomes a stored empty list that callers may change.
     */
    val rates: MutableList<Rate>
        get() = _rates ?: ArrayList<Rate>().also { _rates = it }
}
