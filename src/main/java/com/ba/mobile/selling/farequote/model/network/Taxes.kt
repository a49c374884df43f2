/*
 * Pairs an aggregate airport tax with a fare tax, either of which may be absent. Java
 * serialization of an instance also needs any present FareTax to be Serializable.
 */
package com.ba.mobile.selling.farequote.model.network

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Taxes(
    @field:SerializedName("aggregateAirportTax")
    val aggregateAirportTax: FareTax?,

    @field:SerializedName("fareTax")
    val fareTax: FareTax?
) : Serializable
