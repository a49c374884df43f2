package unnamed

/**
 * Custom exception to wrap lower-level exceptions for improved error handling and debugging.
 * Useful for encapsulating the context of a failure with a user-friendly or descriptive message,
 * while still preserving the original cause (`throwable`) for logging and analysis.
 *
 * @param message A high-level description of the error, potentially user-facing or used in logs.
 * @param throwable The original exception that caused this error. Preserved for diagnostic purposes.
 */
class WrappedException2(message: String, throwable: Throwable) : RuntimeException(message, throwable)
