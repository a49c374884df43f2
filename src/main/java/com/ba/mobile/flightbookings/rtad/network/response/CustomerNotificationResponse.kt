/*
 * Gson-mapped customer notification in which every field is optional. The customerNotification
 * getter mirrors the fields one-to-one into a CustomerNotification2.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import unnamed.CustomerNotification2

/**
 * The JSON keys spell translateable with an extra e, while the Kotlin properties do not.
 * SerializedName bridges the two, so the properties can be renamed, but the key strings must stay
 * as they are.
 */
data class CustomerNotificationResponse(
    @SerializedName("text") private val text: String?,
    @SerializedName("summary") private val summary: String?,
    @SerializedName("updateDateTime")
    @JsonAdapter(OffsetDateTimeAdapter::class) private val updateDateTime: OffsetDateTime?,
    @SerializedName("translateableTextCode") private val translatableTextCode: String?,
    @SerializedName("translateableText") private val translatableText: String?,
    @SerializedName("dynamicValue") private val dynamicValue: List<String>?
) {
    /**
     * The type is inferred from the CustomerNotification2 constructor. Each read builds a new
     * instance, passing null fields through as null.
     */
    val customerNotification
        get() = CustomerNotification2(
            text = text,
            summary = summary,
            updateDateTime = updateDateTime,
            translatableTextCode = translatableTextCode,
            translatableText = translatableText,
            dynamicValue = dynamicValue
        )
}
