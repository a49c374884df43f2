package unnamed

/** An [Error] carrying a message and an underlying cause. */
internal class WrappedError(message: String, cause: Throwable) : Error(message, cause)
