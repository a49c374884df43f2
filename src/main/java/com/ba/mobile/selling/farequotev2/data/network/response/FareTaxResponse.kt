/*
 * Turns one parsed tax line into the domain FareTax, passing the amount and description on as the
 * strings that were received.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.farequote.model.network.FareTax
import com.google.gson.annotations.SerializedName

data class FareTaxResponse(
    @SerializedName("taxId")
    private val taxId: Int,
    @SerializedName("amount")
    private val amount: String?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("countryCode")
    private val countryCode: CountryCode?,
    @SerializedName("taxCategory")
    private val taxCategory: TaxCategoryResponse?,
) {
    /**
     * The arguments are positional, so their order must match the FareTax constructor. The third
     * argument is always null, and the country code is reduced to its code string.
     */
    fun toDomain(): FareTax = FareTax(
        amount,
        description,
        null,
        countryCode?.code,
        taxCategory?.domain()
    )
}
