/*
 * Stores a label as one string in a blocking data store under a fixed key.
 */
package unnamed

data class AppDataURLsRepositoryImpl(private val dataStoreManagerBlocking: DataStoreManagerBlocking) : LabelHolder {

    /**
     * Reads give an empty string when nothing has been stored yet.
     */
    override var label: String
        get() = dataStoreManagerBlocking.getString(DATA_FILE_SALES_HUB_BANNER_PATH, "")
        set(value) {
            dataStoreManagerBlocking.putString(DATA_FILE_SALES_HUB_BANNER_PATH, value ?: return)
        }

    companion object {
        private const val DATA_FILE_SALES_HUB_BANNER_PATH = "DATA_FILE_SALES_HUB_BANNER_PATH"
    }
}
