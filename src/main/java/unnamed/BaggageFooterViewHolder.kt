/*
 * Shows a list footer whose link button, once bind is called, runs the constructor callback; the
 * nested item class holds a click callback.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class BaggageFooterViewHolder(
    private val binding: BaggageFooterItemBinding,
    private val onLinkClicked: () -> kotlin.Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.linkButton.setOnClickListener {
            onLinkClicked()
        }
    }

    data class BaggageFooterItem(val clickListener: () -> kotlin.Unit) : BaseListItem()
}
