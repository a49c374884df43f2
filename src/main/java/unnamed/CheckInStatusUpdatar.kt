package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

/**
 * Encrypts the passengers' ticket numbers of a booking summary before it is stored, and
 * decrypts them after it is read, with the app's SecureCache key.
 */
class CheckInStatusUpdatar : Encryptor<BookingSummary> {

    /** Called on a copy just before the summary is written. */
    fun applySummary(summary: BookingSummary) {
        encrypt(summary)
    }

    /** Called on a summary that was read in its encrypted form. */
    fun updateFromSummary(summary: BookingSummary) {
        decrypt(summary)
    }

    override fun encrypt(value: BookingSummary): BookingSummary {
        val cache = SecureCache.getInstance()
        for (record in value.bookingRecords) {
            val passenger = record.mobilePassenger ?: continue
            if (!passenger.isSensitiveDataEncrypted) {
                passenger.ticketNumber = passenger.ticketNumber?.mapValuesTo(HashMap()) { cache.flushAndEncrypt(it.value) }
                passenger.isSensitiveDataEncrypted = true
            }
        }
        value.isSensitiveDataEncrypted = true
        return value
    }

    override fun decrypt(value: BookingSummary): BookingSummary {
        val cache = SecureCache.getInstance()
        for (record in value.bookingRecords) {
            val passenger = record.mobilePassenger ?: continue
            if (passenger.isSensitiveDataEncrypted) {
                passenger.ticketNumber = passenger.ticketNumber?.mapValuesTo(HashMap()) { cache.decrypt(it.value) }
                passenger.isSensitiveDataEncrypted = false
            }
        }
        value.isSensitiveDataEncrypted = false
        return value
    }
}
