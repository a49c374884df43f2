package unnamed

/**
 * Loads the signed-in customer's data and the saved bookings from storage into AccountManager and
 * BookingManager: at start-up, and wherever a screen, the widget or a getter finds them missing.
 */
object ErrorReporter2 {

    /**
     * With no customer summary stored, only the stored passenger (a found booking's) is set.
     */
    @JvmStatic
    fun loadCustomerData() {
        val accountManager = AccountManager.getInstance()
        val summary = LegacyCustomerStorage.getCustomerSummary()
            ?: return accountManager.setPassenger(LegacyCustomerStorage.getPassenger())
        accountManager.setCustomerSummary(
            summary,
            LegacyCustomerStorage.getUserLogin(false),
            LegacyCustomerStorage.getUserPassword(false)
        )
        accountManager.setPassenger(LegacyCustomerStorage.getPassenger())
    }

    /**
     * Nothing is set when no booking summary is stored.
     */
    @JvmStatic
    fun loadBookings() {
        val records = BookingStore.loadBookingSummary()?.bookingRecords ?: return
        BookingManager.getInstance().storeBookings(records)
    }
}
