package unnamed

/**
 * All three fields are nullable, so any of them may be absent.
 */
data class DisplayInformation(
    val parameterId: String?,
    val parameterType: String?,
    val parameterValue: String?
)
