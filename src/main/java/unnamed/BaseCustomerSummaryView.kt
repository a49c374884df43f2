package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.ba.mobile.BritishAirwaysApplication

/**
 * Base of [CustomerSummaryView], in the place of the generated base that injects a view's
 * fields: on creation it hands the view the app's feature flags and a logger that writes caught
 * exceptions to the log. In the layout editor nothing is injected.
 */
abstract class BaseCustomerSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        if (!isInEditMode) {
            inject()
        }
    }

    private fun inject() {
        val view = this as CustomerSummaryView
        view.featureFlags = BritishAirwaysApplication.getInstance().featureFlags
        view.logger = object : Logger {
            override fun log(throwable: Throwable) = AppLogger.logException(throwable)
        }
    }
}
