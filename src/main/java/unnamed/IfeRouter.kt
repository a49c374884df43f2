/*
 * Turns an IfeRequest into the intent that opens the entertainment home, through one shared
 * instance.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.ba.mobile.ife.ui.IFEHomeActivity

/** Opens the in-flight entertainment home for a request. */
class IfeRouter private constructor() {

    /**
     * The text after the title's last space is passed as the departure date; a title with no space
     * is passed whole.
     */
    fun createIntent(request: IfeRequest, context: Context): Intent = when (request) {
        is IfeRequest.Params -> IFEHomeActivity.createIntent(
            context, request.departureCity, request.arrivalCity, request.flightTitle,
            request.flightTitle.substringAfterLast(' '), request.flightSystem,
        )
    }

    companion object {
        private val INSTANCE = IfeRouter()

        @JvmStatic
        fun getInstance(): IfeRouter = INSTANCE
    }
}
