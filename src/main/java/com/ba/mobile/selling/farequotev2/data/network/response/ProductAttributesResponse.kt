/*
 * Converts the product attributes payload, which Gson fills through the SerializedName keys, into
 * the ProductAttributes model. The fields come as four pairs, each a leg attribute list with its
 * brand (AB, BC, CB and BA), plus the journey fare rules and the applicability basis, and each
 * field is converted by its own response type.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.selling.farequote.model.network.ProductAttributes
import com.google.gson.annotations.SerializedName
import unnamed.FeeBasis

data class ProductAttributesResponse(
    @SerializedName("fareRuleForJourney") private val fareRuleForJourney: List<SimplifiedFareRuleForJourneyResponse>?,
    @SerializedName("fareRuleApplicability") private val fareRuleApplicability: SimplifiedFareRuleApplicabilityResponse?,
    @SerializedName("ablegProductAttributes") private val abLegProductAttributes: List<ProductAttributeResponse>?,
    @SerializedName("bclegProductAttributes") private val bcLegProductAttributes: List<ProductAttributeResponse>?,
    @SerializedName("cblegProductAttributes") private val cbLegProductAttributes: List<ProductAttributeResponse>?,
    @SerializedName("balegProductAttributes") private val baLegProductAttributes: List<ProductAttributeResponse>?,
    @SerializedName("ablegBrand") private val ABLegBrand: BACabinBrandResponse?,
    @SerializedName("bclegBrand") private val BCLegBrand: BACabinBrandResponse?,
    @SerializedName("cblegBrand") private val CBLegBrand: BACabinBrandResponse?,
    @SerializedName("balegBrand") private val BALegBrand: BACabinBrandResponse?
) {
    /**
     * Each nullable field stays null when absent, and a present list is mapped element by element,
     * so an empty list stays empty. Only fareRuleApplicability gets a default: a missing value
     * becomes FeeBasis.PER_LEG, but a value read as UNKNOWN throws IllegalArgumentException from
     * domain() instead of falling back.
     */
    fun toProductAttributes() = ProductAttributes(
        abLegProductAttributes = abLegProductAttributes?.map { it.toProductAttribute() },
        ABLegBrand = ABLegBrand?.toDomain(),
        bcLegProductAttributes = bcLegProductAttributes?.map { it.toProductAttribute() },
        BCLegBrand = BCLegBrand?.toDomain(),
        cbLegProductAttributes = cbLegProductAttributes?.map { it.toProductAttribute() },
        CBLegBrand = CBLegBrand?.toDomain(),
        baLegProductAttributes = baLegProductAttributes?.map { it.toProductAttribute() },
        BALegBrand = BALegBrand?.toDomain(),
        _fareRuleForJourney = fareRuleForJourney?.map { it.toDomain() },
        fareRuleApplicability = fareRuleApplicability?.domain() ?: FeeBasis.PER_LEG
    )
}
