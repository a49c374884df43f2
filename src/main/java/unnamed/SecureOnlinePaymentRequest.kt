package unnamed

/** The secure online payment (PSD2) part of a booking request. */
interface SecureOnlinePaymentRequest
