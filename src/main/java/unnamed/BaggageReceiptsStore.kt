/*
 * Persists an on/off flag under one data-store key through the blocking manager, reading false
 * when nothing has been stored.
 */
package unnamed

class BaggageReceiptsStore(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
) : Toggleable {
    override fun isEnabled(): Boolean {
        return dataStoreManagerBlocking.getBoolean("DATA_FILE_BAGGAGE_RECEIPTS_ENABLED", false)
    }

    override fun setEnabled(value: Boolean) {
        dataStoreManagerBlocking.setBoolean("DATA_FILE_BAGGAGE_RECEIPTS_ENABLED", value)
    }
}
