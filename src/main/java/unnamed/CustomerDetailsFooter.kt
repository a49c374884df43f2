/*
 * Holds a footer's text and the action to run when it is clicked.
 */
package unnamed

data class CustomerDetailsFooter(
    val footerText: String,
    val onFooterClicked: () -> Unit,
)
