package unnamed

/** The 3-D Secure result that a booking request carries as its secure online payment details. */
interface SecureOnlinePaymentDetails
