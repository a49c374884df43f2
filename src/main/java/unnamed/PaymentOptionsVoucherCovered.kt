package unnamed

/**
 * The payment options when the applied vouchers cover the whole booking: no card is taken, only
 * the important information is shown.
 */
data class PaymentOptionsVoucherCovered(
    override val importantInformation: ImportantInformation2
) : ResultProvider
