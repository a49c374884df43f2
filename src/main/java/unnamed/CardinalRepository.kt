package unnamed

/** The card payments' 3-D Secure session, as the payment services' module hands it out. */
interface CardinalRepository
