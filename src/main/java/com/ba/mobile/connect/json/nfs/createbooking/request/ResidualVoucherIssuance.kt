/*
 * Carries an optional FullName and email, both null unless given.
 */
package com.ba.mobile.connect.json.nfs.createbooking.request

import com.ba.mobile.connect.json.nfs.FullName

data class ResidualVoucherIssuance(
    val name: FullName? = null,
    val email: String? = null
)
