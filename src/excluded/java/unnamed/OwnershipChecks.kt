/*
 * Rethrows a flow-abort exception unless its owner is the given object, compared by identity.
 */
package unnamed

fun FlowAbortException.checkOwner(owner: Any) {
    if (this.owner !== owner) throw this
}
