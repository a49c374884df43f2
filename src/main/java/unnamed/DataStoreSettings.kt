/*
 * Backs four StatusAccessor properties with blocking data store keys. Each getter reads its key
 * and falls back to a default when nothing is stored. Each setter writes that same key. The
 * property names differ from the keys: isChecked uses the force-release key, title uses the
 * minimum app version, subtitle uses the store URL, and isVisible uses new-version-available.
 */
package unnamed

class DataStoreSettings(private val dataStoreManagerBlocking: DataStoreManagerBlocking) : StatusAccessor {

  /**
   * Reads false until a value has been written.
   */
  override var isChecked: Boolean
    get() = dataStoreManagerBlocking.getBoolean(KEY_FORCE_RELEASE_SETTINGS, DEFAULT_IS_CHECKED)
    set(value) {
      dataStoreManagerBlocking.putBoolean(KEY_FORCE_RELEASE_SETTINGS, value)
    }

  /**
   * Reads "0.0" until a minimum app version has been stored.
   */
  override var title: String
    get() = dataStoreManagerBlocking.getString(KEY_MINIMUM_APP_VERSION, DEFAULT_TITLE)
    set(value) {
      if (value != null) {
        dataStoreManagerBlocking.putString(KEY_MINIMUM_APP_VERSION, value)
      }
    }

  override var subtitle: String?
    get() = dataStoreManagerBlocking.getString(KEY_APP_STORE_URL, DEFAULT_SUBTITLE)
    set(value) {
      // Assigning null writes nothing, so the value already stored stays in place.
      if (value != null) {
        dataStoreManagerBlocking.putString(KEY_APP_STORE_URL, value)
      }
    }

  /**
   * Uses the same false default as isChecked, but under its own key.
   */
  override var isVisible: Boolean
    get() = dataStoreManagerBlocking.getBoolean(KEY_NEW_VERSION_AVAILABLE, DEFAULT_IS_CHECKED)
    set(value) {
      dataStoreManagerBlocking.putBoolean(KEY_NEW_VERSION_AVAILABLE, value)
    }

  companion object {
    private const val DEFAULT_IS_CHECKED = false

    private const val DEFAULT_TITLE = "0.0"

    private const val DEFAULT_SUBTITLE = ""

    private const val KEY_FORCE_RELEASE_SETTINGS = "DATA_FILE_FORCE_RELEASE_SETTINGS"

    private const val KEY_MINIMUM_APP_VERSION = "MINIMUM_APP_VERSION"

    private const val KEY_APP_STORE_URL = "DATA_FILE_APP_STORE_URL"

    private const val KEY_NEW_VERSION_AVAILABLE = "NEW_VERSION_AVAILABLE"
  }
}
