/*
 * Stores a Bag in a form Gson can serialize under fixed JSON names. The secondary constructor
 * copies a Bag's three fields in, and toBag copies them back out unchanged.
 */
package com.ba.mobile.baggage.data.db.model

import com.google.gson.annotations.SerializedName
import unnamed.Bag

data class BagData internal constructor(
    @SerializedName("bagTag")
    private val bagTag: String,

    @SerializedName("weightKg")
    private val weightKg: Double?,

    @SerializedName("bagType")
    private val bagType: String,
) {
    internal constructor(
        bag: Bag
    ) : this(
        bagTag = bag.bagTag,
        weightKg = bag.weightKg,
        bagType = bag.bagType
    )

    internal fun toBag(): Bag = Bag(
        bagTag = this.bagTag,
        weightKg = this.weightKg,
        bagType = this.bagType
    )
}
