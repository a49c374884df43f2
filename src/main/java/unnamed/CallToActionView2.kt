/*
 * Shows a promotional block with a title, a subtitle, an optional remote image and up to two
 * call-to-action buttons. bind fills in the header, then rebuilds each button container from the
 * first two entries of callToActionList and hides a container that has no entry. Taps go to
 * onCtaClicked, which must be assigned before any tap or the lateinit access throws. The injected
 * layoutHelper picks the button style, and image load failures are logged through the injected
 * logger.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CallToActionView2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    HiltConstraintLayout(context, attributeSet) {

    val binding = CallToActionBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var layoutHelper: SalesHubLayoutResources

    @Inject
    lateinit var exceptionLoggerV2: Logger3
    lateinit var onCtaClicked: (url: String, label: String) -> Unit

    fun bind(item: BodyCopyFeatureViewElement) {
        bindHeader(item)
        bindButtons(item)
    }

    private fun bindButtons(item: BodyCopyFeatureViewElement) {
        // The style depends on item.displayLayout and falls back to DL_Button_Sale.
        @StyleRes val buttonStyleRes =
            layoutHelper.getStyleResOrDefault(item.displayLayout, R.style.DL_Button_Sale)
        val cta1 = item.callToActionList.getOrNull(0)
        if (cta1 != null) {

            // The style is used both as the theme of the button's context and as its default style
            // resource.
            val button1 = Button(ContextThemeWrapper(binding.primaryCtaContainer.context, buttonStyleRes), null, buttonStyleRes).apply {
                text = cta1.text
                setOnClickListener {
                    // The label joins the CTA text, the URL from the matching
                    // callToActionResponseList entry and analyticsTag. For example, text Book with
                    // no response entry and no tag gives "Book: null: ".
                    val label = item.callToActionResponseList.getOrNull(0)?.url
                    onCtaClicked(cta1.url, cta1.text + ": " + label + ": " + item.analyticsTag.orEmpty())
                }
            }
            binding.primaryCtaContainer.apply {
                // Clearing first stops repeated bind calls from stacking extra buttons in the
                // container.
                removeAllViews()
                addView(button1)
                visibility = View.VISIBLE
            }
        } else {
            binding.primaryCtaContainer.visibility = View.GONE
        }

        val cta2 = item.callToActionList.getOrNull(1)
        if (cta2 != null) {
            val button2 = Button(ContextThemeWrapper(binding.secondaryCtaContainer.context, buttonStyleRes), null, buttonStyleRes).apply {
                text = cta2.text
                setOnClickListener {
                    val label = item.callToActionResponseList.getOrNull(1)?.url
                    onCtaClicked(cta2.url, cta2.text + ": " + label + ": " + item.analyticsTag.orEmpty())
                }
            }
            binding.secondaryCtaContainer.apply {
                removeAllViews()
                addView(button2)
                visibility = View.VISIBLE
            }
        } else {
            binding.secondaryCtaContainer.visibility = View.GONE
        }
    }

    private fun bindHeader(item: BodyCopyFeatureViewElement) {
        binding.title.text = item.title
        binding.subtitle.text = item.text

        // The image is reset and hidden before loading, so the previous image never stays on
        // screen while the new one loads or when the item has no image.
        binding.image.setImageDrawable(null)
        binding.image.visibility = View.GONE
        try {
            // An image whose string form is empty is not loaded, so the view stays hidden.
            item.image?.takeIf { it.toString().isNotEmpty() }?.run {
                ImageLoader.get()
                    .load(this.toString())
                    .into(binding.image, object : CompletionCallback {
                        override fun onSuccess() {
                            binding.image.visibility = View.VISIBLE
                            // The alt text is set only once the image is actually shown.
                            binding.image.contentDescription = item.imageAltText
                        }

                        override fun onFailure(e: Exception) {
                            exceptionLoggerV2.logException(e)
                            binding.image.visibility = View.GONE
                        }
                    })
            }
        } catch (e: IllegalArgumentException) {
            exceptionLoggerV2.logException(e)
        }
    }
}
