/*
 * Carries the product attributes and cabin brand for each of the four legs keyed AB, BC, CB and
 * BA, plus the journey fare rules and how they apply, all parsed by Gson from JSON. The attribute
 * lists and fare rules are stored privately as nullable and are read only through accessors. Each
 * accessor returns an empty list when its key was missing, so callers can iterate without null
 * checks. The brands are exposed directly and stay nullable.
 */
package com.ba.mobile.selling.farequote.model.network

import com.ba.mobile.common.model.selling.network.ProductAttribute
import com.google.gson.annotations.SerializedName
import unnamed.FeeBasis

data class ProductAttributes(
    @SerializedName("ablegProductAttributes")
    private val abLegProductAttributes: List<ProductAttribute>?,

    @SerializedName("ablegBrand")
    val ABLegBrand: BACabinBrand?,

    @SerializedName("bclegProductAttributes")
    private val bcLegProductAttributes: List<ProductAttribute>?,

    @SerializedName("bclegBrand")
    val BCLegBrand: BACabinBrand?,

    @SerializedName("cblegProductAttributes")
    private val cbLegProductAttributes: List<ProductAttribute>?,

    @SerializedName("cblegBrand")
    val CBLegBrand: BACabinBrand?,

    @SerializedName("balegProductAttributes")
    private val baLegProductAttributes: List<ProductAttribute>?,

    @SerializedName("balegBrand")
    val BALegBrand: BACabinBrand?,

    @SerializedName("fareRuleForJourney")

    private val _fareRuleForJourney: List<SimplifiedFareRuleForJourney>?,

    @SerializedName("fareRuleApplicability")
    val fareRuleApplicability: FeeBasis
) {
    /**
     * When the field is null, each call builds a new empty ArrayList, so two calls never share the
     * same fallback instance.
     */
    fun getAbLegProductAttributes(): List<ProductAttribute> = abLegProductAttributes ?: ArrayList()

    fun getBaLegProductAttributes(): List<ProductAttribute> = baLegProductAttributes ?: ArrayList()

    fun getBcLegProductAttributes(): List<ProductAttribute> = bcLegProductAttributes ?: ArrayList()

    fun getCbLegProductAttributes(): List<ProductAttribute> = cbLegProductAttributes ?: ArrayList()

    val fareRuleForJourney: List<SimplifiedFareRuleForJourney>
        get() = _fareRuleForJourney ?: ArrayList()
}
