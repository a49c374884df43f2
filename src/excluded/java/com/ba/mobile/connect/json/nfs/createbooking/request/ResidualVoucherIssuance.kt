package com.ba.mobile.connect.json.nfs.createbooking.request

import unnamed.RecipientName

/**
 * Both fields default to null, so either may be omitted.
 */
data class ResidualVoucherIssuance(
    val name: RecipientName? = null,
    val email: String? = null
)
