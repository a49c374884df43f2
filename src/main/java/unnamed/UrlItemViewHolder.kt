/*
 * Renders a list row for a UrlItem by showing its text fully underlined; any other item type
 * leaves the row showing whatever it held before.
 */
package unnamed

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.common.model.shared.listadapter.UrlItem

@StabilityInferred(parameters = 0)
class UrlItemViewHolder(view: View) : ListItemViewHolder(view) {

    /**
     * Bound once per holder and reused on every bind call.
     */
    val binding = ViewBinding2.bind(view)

    override fun bind(recyclerItem: BaseListItem) {
        if (recyclerItem is UrlItem) {
            val item = recyclerItem
            binding.urlText.apply {
                // Show the URL text underlined like a link
                val spannableString = SpannableString(item.text)
                // The end index is exclusive, so text of 8 characters is underlined over indices 0
                // through 7.
                spannableString.setSpan(UnderlineSpan(), 0, item.text.length, 0)
                text = spannableString
            }
        }
    }
}
