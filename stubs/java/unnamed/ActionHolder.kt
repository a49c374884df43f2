// Stand-in for the payment SDK's method list adapter (the Datatrans SDK, which no registry
// serves): one row per method (its text; a tap chooses it), and the action of the screen's button.
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ActionHolder(
    private val items: List<*>,
    val actionButtonAction: (() -> Unit)? = null,
) : RecyclerView.Adapter<ActionHolder.RowHolder>() {

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        when (val item = items[position]) {
            is PaymentMethodItem -> {
                holder.text.text = item.title.text(holder.text.context)
                holder.text.contentDescription = item.accessibilityTitle
                holder.text.setOnClickListener { item.onClick() }
            }
            is GooglePayButtonItem -> {
                holder.text.text = "Google Pay"
                holder.text.setOnClickListener { item.onClick() }
            }
        }
    }
}
