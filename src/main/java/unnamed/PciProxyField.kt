/*
 * Holds one form field's value, label, optional error and greyed-out flag.
 */
package unnamed

data class PciProxyField(
    val value: String = "",
    val label: String,
    val errorMessage: String? = null,
    val isGreyedOut: Boolean
)
