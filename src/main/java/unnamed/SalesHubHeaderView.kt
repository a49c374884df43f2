/*
 * Renders a sales-hub header tile with an icon, text colour, optional background image, title and
 * up to two call-to-action buttons. bindHeader drives everything. When a banner is given and
 * countdownDays is positive, it starts a coroutine that keeps refreshing a countdown model and the
 * accessible description, then falls back to the plain title once the factory returns null. The
 * running job is cancelled on each rebind and on detach, so an old countdown stops before a newer
 * header is shown.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SalesHubHeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0) : BaseInjectLayout(context, attributeSet, defStyle) {

    @Inject
    lateinit var countdownUiFactory: CountdownFactory

    @Inject
    lateinit var layoutHelper: SalesHubLayoutResources

    private val binding = SalesHubHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the current countdown coroutine so it can be cancelled; null when none has been
     * started.
     */
    private var countdownJob: Job? = null

    /**
     * Must be assigned before any CTA is clicked, because reading an unset lateinit throws.
     */
    lateinit var onCtaClicked: (url: String, tag: String) -> Unit

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The view itself is hidden from accessibility, and the header container carries the
        // spoken description instead.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun setupNoCountdown(header: HeaderElement) {
        binding.headerTitle.text = header.title
        binding.headerContainer.contentDescription = buildAccessibleTitle(header.title, header.text)
    }

    private fun buildAccessibleTitle(title: String?, text: String?): String {
        return resources.getString(R.string.accessibility_sales_hub_tile_header_title_and_text, title, text)

    }

    fun bindHeader(header: HeaderElement, banner: SalesHubBanner?) {
        binding.headerImage.setImageResource(layoutHelper.getIconRes(header.layout))

        val colorRes = layoutHelper.getColorRes(header.layout)
        TextColours.setTextColour(ContextCompat.getColor(context, colorRes), this)

        header.backgroundImage?.let {
            ImageLoader.get()
                .load(it)
                .into(binding.headerImage)
        }

        binding.headerText.text = header.text

        // Cancel first so a countdown from a previous bind stops before this header chooses its
        // own mode.
        countdownJob?.cancel()
        if(banner != null && header.countdownDays > 0) {
            startCountdown(header, banner)
        }
        else {
            setupNoCountdown(header)
        }

        // The analytics tag joins the title, CTA text, response URL and tag with colons, and
        // missing values print as null. For example, title Sale, text Book, URL x and no tag give
        // "Sale: Book: x: ".
        bindCta(binding.cta1, header.callToActionList.getOrNull(0), "${header.title}: ${header.callToActionList.getOrNull(0)?.text}: ${header.callToActionResponse.getOrNull(0)?.url}: ${header.analyticsTag ?: ""}")
        bindCta(binding.cta2, header.callToActionList.getOrNull(1), "${header.title}: ${header.callToActionList.getOrNull(1)?.text}: ${header.callToActionResponse.getOrNull(1)?.url}: ${header.analyticsTag ?: ""}")
    }


    private fun startCountdown(header: HeaderElement, banner: SalesHubBanner) {
        // An empty or null countdownTitle falls back to the normal header title.
        val title = if (header.countdownTitle.isNullOrEmpty()) header.title else header.countdownTitle
        binding.headerTitle.text = title

        // Refreshes the countdown every 10 seconds until it has run out
        countdownJob = MainScope().launch {
            var countdown = countdownUiFactory.create(banner.endDate, header.countdownDays)
            // Set before the loop so that a null first result also clears the countdown view
            // before the plain title is restored.
            binding.countdownView.countdownModel = countdown
            while (countdown != null) {
                binding.countdownView.countdownModel = countdown
                binding.headerContainer.contentDescription = buildAccessibleTitle(
                    formatCountdown(context, countdown, title), header.text
                )
                delay(10000)
                countdown = countdownUiFactory.create(banner.endDate, header.countdownDays)
            }

            setupNoCountdown(header)
        }
    }

    private fun bindCta(view: TextView, cta: CallToAction?, analyticsTag: String) {
        if (cta == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = cta.text
            view.setOnClickListener { onCtaClicked(cta.url, analyticsTag) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownJob?.cancel()
    }
}
