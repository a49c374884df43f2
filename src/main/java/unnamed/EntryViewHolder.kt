/*
 * Shows one passenger-type row in a RecyclerView, with a pluralised count, a label and add and
 * remove buttons that are enabled from the row data. Both buttons report clicks to the same
 * listener with the holder's position, so the listener tells them apart by the clicked view.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EntryViewHolder(itemView: View, onClickListener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {

    private val binding = EntryItemBinding.bind(itemView)

    /**
     * Listeners are attached once, when the holder is created, so they stay in place while bind is
     * called again for recycled rows; with a null listener the buttons get no click handler.
     */
    init {
        onClickListener?.also {
            binding.addButton.setOnClickListener { view ->
                onFirstButtonClick(
                    onClickListener,
                    this,
                    view
                )
            }
            binding.removeButton.setOnClickListener { view ->
                onSecondButtonClick(
                    onClickListener,
                    this,
                    view
                )
            }
        }
    }

    private fun onFirstButtonClick(
        it: OnItemClickListener,
        holder: EntryViewHolder,
        view: View
    ) {
        // The position is read at click time, so it follows moves since binding, and it is
        // RecyclerView.NO_POSITION if the holder is no longer bound.
        it.onItemClick(view, holder.bindingAdapterPosition)
    }

    private fun onSecondButtonClick(
        it: OnItemClickListener,
        holder: EntryViewHolder,
        view: View
    ) {
        it.onItemClick(view, holder.bindingAdapterPosition)
    }

    fun bind(value: PassengerSelectionData) {
        val resources = binding.root.resources

        with(binding) {

            // The count is passed twice, once to choose the plural form and once as the format
            // argument, so a count of 2 picks the plural form and prints 2.
            autoCompleteText.text = resources.getQuantityString(
                value.passengerTypePluralResId,
                value.count,
                value.count,
            )

            autoCompleteTextLabel.text = resources.getString(value.passengerTypeDescriptionResId)
            addButton.isEnabled = value.plusEnabled
            removeButton.isEnabled = value.minusEnabled

            // The quantity-1 form is used whatever the current count, so the description always
            // names a single passenger of this type.
            addButton.contentDescription = resources.getString(
                StringRes.accessibility_add,
                resources.getQuantityString(value.passengerTypePluralResId, 1, 1)
            )

            removeButton.contentDescription = resources.getString(
                StringRes.accessibility_remove,
                resources.getQuantityString(value.passengerTypePluralResId, 1, 1)
            )

            // The row's description joins the count text and the label with ", ".
            itemView.contentDescription =
                listOf(autoCompleteText.text.toString(), autoCompleteTextLabel.text)
                    .joinToString(", ")
        }
    }
}
