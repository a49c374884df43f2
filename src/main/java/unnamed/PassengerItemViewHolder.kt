/*
 * Binds one passenger row: a selection checkbox, a name, an edit button and, only while the
 * passenger is selected, date-of-birth and gender inputs. The companion delegate claims Item
 * instances and inflates the row layout. The companion handlers forward clicks and radio checks to
 * callbacks held in the item's state objects. Each bind sets new listeners, so a recycled view
 * reports to the item it currently shows.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

class PassengerItemViewHolder(
    view: View,
) : ListItemViewHolder(view) {
    private val binding = CustomerDetailsPassengerItemBinding.bind(view)

    public override fun bind(recyclerItem: BaseListItem) {
        // The cast throws for any other list item; the delegate's isForItem accepts only Item.
        val item = recyclerItem as Item
        binding.checkBox.isChecked = item.checkBox.selected
        binding.checkBoxContainer.setOnClickListener { onCheckBoxClicked(recyclerItem, it) }
        binding.passengerNameTextView.text = item.passengerNameText
        binding.editButton.setOnClickListener { onEditClicked(recyclerItem, it) }

        // Date of birth needs both a visible field and a checked passenger; bindDateOfBirth makes
        // the container visible itself.
        if (item.dateOfBirthField.isVisible && item.checkBox.selected) {
            bindDateOfBirth(item.dateOfBirthField)
        } else {
            binding.dateOfBirthContainer.visibility = View.GONE
        }

        if (item.genderField.showRadioButton && item.checkBox.selected) {
            bindGender(item.genderField)
            binding.genderContainer.visibility = View.VISIBLE
        } else {
            binding.genderContainer.visibility = View.GONE
        }
    }

    fun bindDateOfBirth(dateOfBirthField: DateOfBirthFieldState) {
        binding.dateOfBirthContainer.visibility = View.VISIBLE
        binding.dateOfBirthContainer.setOnClickListener { onDateOfBirthClicked(dateOfBirthField, it) }
        binding.dateOfBirthEditText.setText(dateOfBirthField.text)
        binding.dateOfBirthEditText.error = dateOfBirthField.errorMessage
        // Focus moves to the field only when an error message is present.
        dateOfBirthField.errorMessage?.let { binding.dateOfBirthEditText.requestFocus() }
    }

    fun bindGender(genderField: GenderField) {
        // Listeners are removed first, so setting the checked states below does not call
        // onSelection back into the state.
        binding.maleRadioButton.setOnCheckedChangeListener(null)
        binding.femaleRadioButton.setOnCheckedChangeListener(null)
        // A null isMaleChecked leaves both buttons unchecked, true checks male and false checks
        // female.
        binding.maleRadioButton.isChecked = genderField.isMaleChecked ?: false
        binding.femaleRadioButton.isChecked = genderField.isMaleChecked == false
        binding.maleRadioButton.setOnCheckedChangeListener { button, isChecked -> onMaleChecked(genderField, button, isChecked) }
        binding.femaleRadioButton.setOnCheckedChangeListener { button, isChecked -> onFemaleChecked(genderField, button, isChecked) }
    }

    data class Item(
        val passengerNameText: String,
        val checkBox: SelectableItemState.VisibleState,
        val onEditClicked: () -> Unit,
        val genderField: GenderField,
        val dateOfBirthField: DateOfBirthFieldState,
    ) : BaseListItem() {
        private val name = passengerNameText

        /**
         * The id is the passenger name, so two passengers with the same name share an id.
         */
        override val id: String
            get() = name
    }

    companion object {
        val delegate: AdapterDelegate<BaseListItem> = object : AdapterDelegate<BaseListItem>() {
            override fun isForItem(item: BaseListItem): Boolean = item is Item

            override fun createViewHolder(parent: ViewGroup): ListItemViewHolder {
                val view = parent.inflate(getLayoutRes())
                return PassengerItemViewHolder(view)
            }

            override fun getLayoutRes(): Int = R.layout.customer_details_passenger_item
        }

        private fun onCheckBoxClicked(recyclerItem: BaseListItem, view: View) {
            val item = recyclerItem as Item
            // This passes the selected value the checkbox shows now, not a toggled one.
            item.checkBox.onClicked(item.checkBox.selected)
        }

        private fun onEditClicked(recyclerItem: BaseListItem, view: View) {
            val item = recyclerItem as Item
            item.onEditClicked()
        }

        private fun onDateOfBirthClicked(dateOfBirthField: DateOfBirthFieldState, view: View) {
            dateOfBirthField.onClicked()
        }

        /**
         * Unchecking is ignored, so only a button that becomes checked reports a choice, with true
         * for male.
         */
        private fun onMaleChecked(genderField: GenderField, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                genderField.onSelection(true)
            }
        }

        private fun onFemaleChecked(genderField: GenderField, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                genderField.onSelection(false)
            }
        }
    }
}
