/*
 * Validation exception whose index constructor builds the message; for example, index 3 gives "An
 * unknown field for index 3".
 */
package unnamed

class UnknownFieldException: ArgumentValidationException {
    constructor(message: String): super(message)
    constructor(index: Int): this("An unknown field for index $index")
}
