package unnamed

class ReasonedException(
    val reason: String,
    val title: String?,
    override val message: String?,
) : Exception(message) {
    /**
     * An empty companion object lets extension functions be declared on the class itself.
     */
    companion object
}
