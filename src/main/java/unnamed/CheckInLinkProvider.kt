/*
 * Contract for building check-in link parameter strings from a booking reference, with an optional
 * surname or MMF details.
 */
package unnamed

interface CheckInLinkProvider {
    fun getParametersForMmfCheckInLink(
            bookingReference: String,
            isMmf: Boolean,
            mmbCode: String?
    ): String

    fun getParametersForCheckInLink(
            bookingReference: String,
            lastName: String? = null
    ): String
}
