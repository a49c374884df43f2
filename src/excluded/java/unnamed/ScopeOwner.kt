/*
 * Exposes a coroutine scope together with a flag for whether it is active.
 */
package unnamed

interface ScopeOwner {
    val scope: Scope
    val isActive: Boolean
}
