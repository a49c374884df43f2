package unnamed

class IdTokenDecodeException(
    cause: Throwable
) : DataLoadException(
    message = "ID token could not be decoded",
    cause = cause
) {
    /**
     * Prints the superclass name, not this class, then the message.
     */
    override fun toString() = "${this::class.java.superclass.name}: $message"

    companion object
}
