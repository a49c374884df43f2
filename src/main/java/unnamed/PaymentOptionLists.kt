package unnamed

/**
 * The passenger who pays. Throws NoSuchElementException when nobody in the list is paying.
 */
fun List<PaymentOption>.findFirstMatch(): PaymentOption = first { it.isPassengerPaying }
