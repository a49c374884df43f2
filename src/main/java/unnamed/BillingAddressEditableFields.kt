package unnamed

/** Editable fields of a billing address. */
data class BillingAddressEditableFields(
    val fields: List<BillingField>,
)
