package unnamed

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerItem

/**
 * A home warning banner: a tappable card that shows the banner's title and its call to action.
 * Subclasses decide when it shows and what a tap does.
 */
abstract class BaseWarningBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** The banner on show, set before it is bound. */
    lateinit var warningBannerItem: WarningBannerItem

    private val title = TextView(context)
    private val callToAction = TextView(context)

    init {
        orientation = VERTICAL
        val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(BANNER_COLOUR)
        title.setTextColor(Color.BLACK)
        callToAction.setTextColor(CALL_TO_ACTION_COLOUR)
        addView(title)
        addView(callToAction)
    }

    /** Shows the banner's title, and its call to action when it has one. */
    fun bindWarningBanner(item: WarningBannerItem) {
        title.text = item.title
        callToAction.text = item.callToActionTitle
        callToAction.visibility = if (item.callToActionTitle.isNullOrEmpty()) GONE else VISIBLE
    }

    private companion object {
        const val PADDING_DP = 12
        val BANNER_COLOUR = Color.rgb(0xFF, 0xE8, 0xA3)
        val CALL_TO_ACTION_COLOUR = Color.rgb(0x2E, 0x5C, 0x99)
    }
}
