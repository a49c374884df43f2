/*
 * Gson-mapped, Serializable holder of three nullable attribute lists: checked, hand-baggage-only
 * and hand baggage.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each list stays null when its JSON key is absent, and none can be read outside the class.
 */
data class BaggageAttributes(
    @SerializedName("checkedBaggageAttributes")
    private val _checkedBaggageAttributes: List<ProductAttribute>?,
    @SerializedName("handBaggageOnlyAttributes")
    private val _handBaggageOnlyAttributes: List<ProductAttribute>?,
    @SerializedName("handBaggageAttributes")
    private val _handBaggageAttributes: List<ProductAttribute>?
) : Serializable
