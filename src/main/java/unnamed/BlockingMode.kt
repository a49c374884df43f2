/*
 * Three modes in declared order: disabled, logging only, blocking.
 */
package unnamed

public enum class BlockingMode {
    DISABLED,

    LOGGING_ONLY,

    BLOCKING
}
