package unnamed

/**
 * The exception logger under the name that some screens inject.
 */
interface Logger3 : Logger
