/*
 * Lists four outcomes that a flow can report back to its caller.
 */
package unnamed

enum class OutcomeStatus {
    SUCCESSFUL,

    REREGISTER,

    CANCELLED,

    ALREADY_SELECTED
}
