package unnamed

/**
 * A message the availability service sends with its results, by how serious it is.
 */
sealed class SupplementaryInformation {
    abstract val text: String

    data class Critical(override val text: String) : SupplementaryInformation()

    data class Warning(override val text: String) : SupplementaryInformation()

    data class Information(override val text: String) : SupplementaryInformation()
}
