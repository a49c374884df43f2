package unnamed

/**
 * One display parameter of the important information: its id, type and value, each possibly
 * absent.
 */
data class DisplayInformation2(
    val parameterId: String?,
    val parameterType: String?,
    val parameterValue: String?,
)
