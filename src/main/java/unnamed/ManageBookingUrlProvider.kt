package unnamed

/**
 * Provides the parameters for manage booking links.
 */
class ManageBookingUrlProvider : CheckInLinkProvider {

    /**
     * Builds the link parameters for a booking.
     * @param bookingReference The booking reference
     * @param isMmf Whether the link is built for MMF
     * @param mmbCode Optional MMB code
     */
    override fun getParametersForMmfCheckInLink(
        bookingReference: String,
        isMmf: Boolean,
        mmbCode: String?
    ): String {
        // mmbCode may be null and is passed to BookingLinkParams unchanged.
        return BookingLinkParams.buildMmbLink(bookingReference, isMmf, mmbCode)
    }

    /**
     * Builds the check-in link parameters for a booking.
     * @param bookingReference The booking reference
     * @param lastName The passenger's last name
     */
    override fun getParametersForCheckInLink(
        bookingReference: String,
        lastName: String?
    ): String {
        // lastName may be null and is passed to BookingLinkParams unchanged.
        return BookingLinkParams.buildCheckInUrlWithLastName(bookingReference, lastName)
    }
}
