package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName

/** The mandatory billing address fields of the payment options: the names in its fieldName list. */
data class AddressMandatoryFields internal constructor(
    @SerializedName("fieldName") internal val fields: List<AddressEnums>
)

/** The optional billing address fields of the payment options: the names in its fieldName list. */
data class AddressOptionalFields internal constructor(
    @SerializedName("fieldName") internal val fields: List<AddressEnums>
)

/** The mandatory card entry fields of a payment card: the names in its fieldName list. */
data class CardMandatoryFields internal constructor(
    @SerializedName("fieldName") internal val fields: List<CardEntryEnum>
)

/** The optional card entry fields of a payment card: the names in its fieldName list. */
data class CardOptionalFields internal constructor(
    @SerializedName("fieldName") internal val fields: List<CardEntryEnum>
)
