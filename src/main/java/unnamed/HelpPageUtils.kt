package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum

/**
 * Opens a help page in the web screen the first time it is asked for; later calls do nothing.
 */
object HelpPageUtils {

    private const val PREFERENCES = "help_pages"

    @JvmStatic
    fun open(activity: Activity?, page: WebPageType) {
        val preferences = activity?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE) ?: return
        val key = "shown_${page.id}"
        if (preferences.getBoolean(key, false)) return
        preferences.edit().putBoolean(key, true).apply()
        activity.startActivity(Intent(activity, MobileWebActivity::class.java)
            .putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, page.id))
    }
}
