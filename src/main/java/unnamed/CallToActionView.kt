/*
 * Renders a body-copy panel into an inflated layout binding: a title, text, an optional remote
 * image and up to two call-to-action buttons. bind fills the header first and then the buttons.
 * The lateinit logger must be assigned before bind runs, and the click handler before a button is
 * tapped. Only the first two entries of callToActionList are shown.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.view.ContextThemeWrapper
import com.squareup.picasso.Callback as ImageLoadCallback

class CallToActionView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    BaseInjectConstraintLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent set to true, so the panel's views become children of this
     * layout at construction.
     */
    val binding = SalesHubBodyCopyPanelBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var layoutHelper: SalesHubLayoutResources

    lateinit var exceptionLoggerV2: Logger2

    lateinit var onCtaClicked: (url: String, message: String) -> Unit

    fun bind(item: BodyCopyPanelViewElement) {
        bindHeader(item)

        renderButtons(item)
    }

    fun renderButtons(item: BodyCopyPanelViewElement) {
        val buttonStyle = R.style.DL_Button_Primary_Frosted

        // The style is passed both as the theme wrapper and as the default style. A click sends
        // the action's url and a label made of the text, the response url and the analytics tag,
        // joined by ': '. For example, the label is 'Book: null: ' when there is no matching
        // response and no tag.
        item.callToActionList.getOrNull(0)?.let { callToAction1 ->
            val ctaContainer = binding.cta1ButtonHolder
            val btn = Button(ContextThemeWrapper(ctaContainer.context, buttonStyle), null, buttonStyle)
            btn.text = callToAction1.text
            btn.setOnClickListener {
                val url = item.callToActionResponse.getOrNull(0)?.url

                onCtaClicked.invoke(callToAction1.url, callToAction1.text + ": " + url + ": " + (item.analyticsTag ?: ""))
            }
            // Clearing the holder first stops a rebind from stacking a second button.
            ctaContainer.removeAllViews()
            ctaContainer.addView(btn)
            ctaContainer.visibility = View.VISIBLE
        }

        item.callToActionList.getOrNull(1)?.let { callToAction2 ->
            val ctaContainer2 = binding.cta2ButtonHolder
            val btn2 = Button(ContextThemeWrapper(ctaContainer2.context, buttonStyle), null, buttonStyle)
            btn2.text = callToAction2.text
            btn2.setOnClickListener {
                val url = item.callToActionResponse.getOrNull(1)?.url

                onCtaClicked.invoke(callToAction2.url, callToAction2.text + ": " + url + ": " + (item.analyticsTag ?: ""))
            }
            ctaContainer2.removeAllViews()
            ctaContainer2.addView(btn2)
            ctaContainer2.visibility = View.VISIBLE
        }
    }

    fun bindHeader(item: BodyCopyPanelViewElement) {
        item.title?.let { title ->
            binding.title.text = title
            binding.title.visibility = View.VISIBLE
        }
        binding.text.text = item.text
        item.image?.let { imageUrl ->
            try {
                // An empty URL is not loaded. The image becomes visible only after a successful
                // load. An IllegalArgumentException thrown while starting the load is logged
                // instead of propagated.
                if (imageUrl.toString().isNotEmpty()) {
                    ImageLoader.get().load(imageUrl.toString())
                        .into(binding.image, object : ImageLoadCallback {
                            override fun onSuccess() {
                                binding.image.visibility = View.VISIBLE
                                binding.image.contentDescription = item.imageAltText
                            }

                            override fun onError(exception: Exception) {
                                exceptionLoggerV2.logException(exception)
                                binding.image.visibility = View.GONE
                            }
                        })
                }
            } catch (iae: IllegalArgumentException) {
                exceptionLoggerV2.logException(iae)
            }
        }
    }
}
