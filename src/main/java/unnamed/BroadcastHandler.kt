/*
 * Contract for reacting to a broadcast intent delivered with its context.
 */
package unnamed

import android.content.Context
import android.content.Intent

interface BroadcastHandler {
    fun onReceive(context: Context, intent: Intent)
}
