package unnamed

/**
 * Custom runtime exception class.
 */
class CustomRuntimeException @JvmOverloads constructor(message: String? = null) :
    RuntimeException(message)
