/*
 * Reports each booking screen to the screen tracker under the BOOK section, with context data that
 * describes the vouchers in the session. The data is rebuilt on every onScreen call.
 */
package unnamed

/**
 * An accessor class for analytics operations relating to vouchers in a booking journey.
 */
class VoucherAnalyticsTracker(
    private val voucherSessionFacade: VoucherSummary,
    private val trackScreen: TrackScreenTracker
) : ScreenListener {

    override fun onScreen(screen: Screen) = trackScreen.track(
        AppSection.BOOK,
        screen,
        contextData = buildContextData()
    )

    /**
     * Builds the analytics context data for the vouchers in the session
     */
    private fun buildContextData(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            if (voucherSessionFacade.vouchers.isNotEmpty()) {
                this[AnalyticsKey.EVOUCHER_EVAR.contextDataKey] =
                    AnalyticsKey.EVOUCHER_APPLIED.contextDataKey
                this[AnalyticsKey.EVOUCHER_COUNT.contextDataKey] =
                    voucherSessionFacade.vouchers.size
                // Null voucher types are skipped, and the type key is left out when none remain.
                // For example, types "A", null and "B" give "A + B", while the count stays 3.
                voucherSessionFacade.vouchers.mapNotNull { it.voucherType }.takeIf { it.isNotEmpty() }?.joinToString(" + ")?.let { type ->
                    this += mapOf(AnalyticsKey.EVOUCHER_TYPE.contextDataKey to type)
                }
            }

            else {
                // With no vouchers, only the not-applied flag is sent, with no count or type.
                this[AnalyticsKey.EVOUCHER_EVAR.contextDataKey] =
                    AnalyticsKey.EVOUCHER_NOT_APPLIED.contextDataKey
            }
        }
    }
}
