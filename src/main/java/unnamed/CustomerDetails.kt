package unnamed

/**
 * The details of a booking passenger or payer sent with a booking: a signed-in member's
 * (CustomerDetailsLoggedIn) or a guest's (CustomerDetailsSingleBooking).
 */
interface CustomerDetails
