package unnamed

/**
 * An exception used to verify that states and arguments used to perform
 * operations are valid.
 */
open class ArgumentValidationException : IllegalArgumentException {

    /**
     * Constructs an [ArgumentValidationException] with the specified detail
     * [message].
     *
     * @param message the detail message.
     */
    constructor(message: String) : super(message)

    /**
     * Constructs an [ArgumentValidationException] with the specified detail
     * [message] and [cause].
     *
     * @param message the detail message.
     * @param cause the [Throwable] cause of this exception.
     */
    constructor(message: String, cause: Throwable) : super(message, cause)
}
