/*
 * Holds two lists, one of Charge2 items and one of ServiceFee items.
 */
package unnamed

data class BookingCharges(val charge: List<Charge2>, val serviceFee: List<ServiceFee>)
