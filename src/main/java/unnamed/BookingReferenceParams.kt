package unnamed

/** The booking reference part of a right-to-fly (travel wallet) request. */
data class BookingReferenceParams(
    val bookingReference: String,
)

/** The booking reference params under the name the request mapper reads. */
typealias BookingReferenceSource = BookingReferenceParams
