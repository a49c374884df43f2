/*
 * Gson model that pairs a cabin brand name with its cabin code and an optional sub-brand.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName
import unnamed.BaCabinSubBrand
import unnamed.CabinBrandName
import unnamed.CabinCode

/**
 * The JSON key for the brand name is "bacabinBrandName", which differs in case from the property
 * name.
 */
data class BACabinBrand(
    @SerializedName("bacabinBrandName")
    val baCabinBrandName: CabinBrandName,

    @SerializedName("cabinCode")
    val cabinCode: CabinCode,

    @SerializedName("baCabinSubBrand")
    val baCabinSubBrand: BaCabinSubBrand?
)
