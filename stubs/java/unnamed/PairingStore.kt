// Stand-in for the payment SDK's pairing store (the Datatrans SDK, which no registry serves):
// keeps this device's pairing id in the SDK's preferences.
package unnamed

import android.content.Context

object PairingStore {
    private const val PREFERENCES = "datatrans_pairing"
    private const val PAIRING_ID = "pairingId"

    /** With a value, stores it and returns it; with null, returns the stored id (null when none). */
    fun pairingId(context: Context, value: String?): String? {
        val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        if (value != null) {
            preferences.edit().putString(PAIRING_ID, value).apply()
            return value
        }
        return preferences.getString(PAIRING_ID, null)
    }
}
