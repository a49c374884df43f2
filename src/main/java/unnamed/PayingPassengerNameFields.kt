package unnamed

/**
 * The name fields of a passenger or payer form: the title drop-down and the first and last
 * names as typed.
 */
data class PayingPassengerNameFields(
    val title: DropDownMenuState,
    val firstName: String,
    val lastName: String,
)
