/*
 * Fetches a server response in the background. If the response is valid, it finds the booking
 * whose reference matches the "bookingReference" parameter. It prepends a CustomerRole carrying
 * the current membership number and saves both the bookings and the booking summary. On delivery,
 * an invalid response shows the server error; otherwise onDeliverFunction runs. Exceptions in
 * either step are logged and swallowed.
 */
package unnamed

import androidx.annotation.StringRes
import com.ba.mobile.common.model.bookings.local.CustomerRole
import com.ba.mobile.connect.ServerCallHelper
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.model.ServerAsyncTaskLoader

class BookingReferenceLoader(
    uiDecoupler: NoOpRefreshListener.UiDecoupler?,
    service: ServerServiceEnum?,
    parameters: Map<String, Any>,
    progressDialog: LoadingDialog?,
    @param:StringRes progressDialogTitleResId: Int,
    @param:StringRes progressDialogMessageResId: Int,
    val onDeliverFunction: () -> Unit
) : ServerAsyncTaskLoader(
    uiDecoupler,
    service,
    parameters,
    progressDialog,
    progressDialogTitleResId,
    progressDialogMessageResId
) {
    override fun deliverResult(serverCallHelper: ServerCallHelper?) {
        try {
            super.deliverResult(serverCallHelper)
            // A null helper ends delivery after the superclass has handled it, so
            // onDeliverFunction is not called.
            if (serverCallHelper == null) return

            if (!serverCallHelper.hasValidResponse()) {
                // An invalid response shows the error on the decoupler's activity and skips the
                // callback.
                serverCallHelper.showError(uiDecoupler.activity())
                return
            }

            onDeliverFunction()

        } catch (e: Exception) {
            // Any exception, including one from onDeliverFunction, is logged and not rethrown.
            ErrorLogger.logException(e)
        }
    }

    override fun loadInBackground(): ServerCallHelper? {
        val loadInBackground = super.loadInBackground()
        loadInBackground?.let {
            try {
                if (it.hasValidResponse()) {
                    val allBookings = BookingManager.getInstance().getAllBookings()
                    // A missing parameter gives null, and Kotlin's nullable equals treats two
                    // nulls as equal, so a booking with no reference ID would then match.
                    val bookingReferenceID = parameters["bookingReference"] as String?
                    for (bookingRecord in allBookings) {
                        val referenceID = bookingRecord.bookingReference?.referenceID
                        if (referenceID.equals(bookingReferenceID, ignoreCase = true)) {
                            //Found valid reference, save to store for this membership
                            val roleToSave = CustomerRole().apply {
                                userNameOrMembershipCardNumber = AccountManager.getInstance().getMembershipNumber2()
                            }
                            (bookingRecord.customerRole as? MutableList<CustomerRole>)?.add(0, roleToSave)
                            BookingManager.getInstance().storeBookings(allBookings)

                            // The summary's records are replaced with a fresh read of all bookings
                            // so they match what was just stored; a null summary is still passed
                            // to saveBookingSummary.
                            val bookingSummary = BookingStore.getBookingSummary()
                            bookingSummary?.bookingRecords?.clear()
                            bookingSummary?.bookingRecords?.addAll(BookingManager.getInstance().getAllBookings())
                            BookingStore.saveBookingSummary(bookingSummary)

                            // Leaving the let lambda stops at the first match; later bookings with
                            // the same reference are not updated.
                            return@let  //Stop looping if booking found
                        }
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
        }
        // The helper is returned unchanged, whether or not a booking matched or saving failed.
        return loadInBackground
    }
}
