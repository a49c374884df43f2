package unnamed

/**
 * The important information of the payment options: its display parameters (null when the
 * response had none) and whether it covers checked or hand baggage.
 */
data class ImportantInformation2(
    val parameters: List<DisplayInformation2>?,
    val checkedBaggageInfo: Boolean,
    val handBaggageInfo: Boolean,
)
