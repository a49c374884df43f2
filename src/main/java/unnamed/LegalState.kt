/*
 * A legal item is either hidden, or visible with its selection, a callback and an optional error.
 */
package unnamed

interface LegalState {
    data class Visible(
        val selected: Boolean,
        val onClicked: (Boolean) -> Unit,
        val errorMessage: String? = null
    ) : LegalState
    object HiddenState : LegalState
}
