/*
 * Gson-mapped meal details; only the description is readable, as mealDescription.
 */
package com.ba.mobile.common.model.selling.network

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MealAttributes(@SerializedName("mealType") private val mealType: String, @SerializedName("description") val mealDescription: String) :
    Serializable
