/*
 * Stateless singleton implementing ExecMembership using only the interface's own members.
 */
package unnamed

@Suppress("unused")
internal object DefaultInstance : ExecMembership
