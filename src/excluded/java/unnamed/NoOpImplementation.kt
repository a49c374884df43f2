package unnamed

/**
 * No-operation implementation
 */
internal open class NoOpImplementation : SctValidationResult
