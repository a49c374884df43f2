/*
 * Carries a customer's title, names, e-ticket flag and optional ticket number.
 */
package unnamed

data class CustomerDetailParam(
    val title: String,
    val firstName: String,
    val lastName: String,
    val isETicket: Boolean,
    val ticketNumber: String?
)
