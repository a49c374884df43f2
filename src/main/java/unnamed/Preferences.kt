package unnamed

import com.ba.mobile.enums.LoginPreferenceEnum

/** The member's stay-logged-in choice, kept where [LegacyCustomerStorage] reads it. */
object Preferences {
    @JvmStatic
    fun currentLoginPreference(): LoginPreferenceEnum = LegacyCustomerStorage.getLoginPreference()

    @JvmStatic
    fun saveLoginPreference(preference: LoginPreferenceEnum) {
        AppPreferences.putInt("LOGIN_PREFERENCE", preference.id)
    }
}
