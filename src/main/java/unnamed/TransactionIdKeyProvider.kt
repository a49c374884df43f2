package unnamed

/**
 * Supplies the transaction id key, creating it first when it is missing.
 */
class TransactionIdKeyProvider : TextProvider {
    override fun getText(): String {
        val cache = FlightTimestampCache.getInstance()

        // Reads the key again after refreshSessionId so that the newly set value is returned.
        if (cache.getSessionId() == null) {
            cache.refreshSessionId()
        }
        return cache.getSessionId()
    }
}
