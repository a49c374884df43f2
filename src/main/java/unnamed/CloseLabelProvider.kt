/*
 * Resolves the title from StringIds.close through the Context each time it is read.
 */
package unnamed

import android.content.Context

class CloseLabelProvider(val context: Context):Titled {
    override val title: String
        get() = context.getString(StringIds.close)
}
