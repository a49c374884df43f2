package unnamed

import android.content.Context
import android.content.Intent

/**
 * The launch intent factory under the name that some screens give it: openLink builds the intent that opens a
 * destination.
 */
class Navigator private constructor(private val launchIntentFactory: LaunchIntentFactory) {

    fun openLink(destination: ActionDestination, context: Context): Intent =
        launchIntentFactory.createIntent(destination, context)

    companion object {
        @JvmStatic
        fun getInstance(): Navigator = Navigator(LaunchIntentFactory.getInstance())
    }
}
