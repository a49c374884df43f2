/*
 * Supplies the bags label by reading a string resource from the given Android context.
 */
package unnamed

import android.content.Context

class BagsLabelProvider(val context: Context) : BaggageTranslationTextService {

    override fun getBagsLabel(): String = context.getString(R.string.bags_on_this_flight)
}
