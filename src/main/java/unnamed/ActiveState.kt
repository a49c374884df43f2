/*
 * Stateless singleton session state whose string form is "Active".
 */
package unnamed

internal object ActiveState : SessionState {
    override fun toString(): String {
        return "Active"
    }
}
