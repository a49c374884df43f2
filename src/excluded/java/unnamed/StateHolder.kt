/*
 * Immutable holder that wraps a single ScopeOwner value as state.
 */
package unnamed

class StateHolder (
  val state: ScopeOwner
)
