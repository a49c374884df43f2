package unnamed

import android.content.Context
import android.content.Intent
import com.ba.mobile.enums.UrlEnum

/** The bag tag screens' intents: the baggage help page, opened as the app opens its web pages. */
object BagTagIntents {
    @JvmStatic
    fun createHelpIntent(context: Context): Intent = LaunchIntentFactory.getInstance().createIntent(
        ActionDestination.UrlDestination(AppConfig.get().helpUrl), context
    )
}
