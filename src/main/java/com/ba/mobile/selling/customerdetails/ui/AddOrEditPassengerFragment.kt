/*
 * Shows a form for adding or editing a passenger and keeps it in step with
 * AddOrEditPassengerViewModel. onViewCreated subscribes to the view model, which pushes State
 * values to renderState and one-off Action values to handleSideEffect. renderState hands each part
 * of the state to a bind method, which writes values into views and attaches listeners that call
 * back into the state's lambdas or the view model's update methods. Text watchers for the name and
 * frequent flyer number fields are kept in fields so each render can detach the previous watcher
 * before adding its own.
 */
package com.ba.mobile.selling.customerdetails.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ba.mobile.databinding.CustomerDetailsAddEditPassengerBinding
import unnamed.AddOrEditPassengerViewModel
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.ZoneId
import unnamed.AppTheme
import unnamed.DebouncedClickListener
import unnamed.DateOfBirthFieldState
import unnamed.DropDownItemsList
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.FrequentFlyerField
import unnamed.GenderField
import unnamed.LayoutIds
import unnamed.MenuEntry
import unnamed.PayingPassengerNameFields
import unnamed.SaveTravelCompanionField
import unnamed.SimpleTextWatcher
import unnamed.StringIds
import unnamed.observe
import unnamed.openDrawerMenu

/**
 * Every bind method reaches its views through the binding delegate, so none of them may run before
 * onCreateView has returned binding.root.
 */
@AndroidEntryPoint
class AddOrEditPassengerFragment : Hilt_AddOrEditPassengerFragment(LayoutIds.customer_details_add_edit_passenger) {

    // Creates the binding reflectively from the inflater
    private val binding: CustomerDetailsAddEditPassengerBinding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        CustomerDetailsAddEditPassengerBinding.inflate(inflater)
    }
    private val viewModel : AddOrEditPassengerViewModel by viewModels()
    /**
     * Each watcher is held so the next render can remove it; without this every state update would
     * stack another listener on the same field and each keystroke would call the view model
     * several times.
     */
    private var firstNameWatcher: SimpleTextWatcher? = null
    private var lastNameWatcher: SimpleTextWatcher? = null
    private var frequentFlyerNumberWatcher: SimpleTextWatcher? = null

    /**
     * Returns the delegate's root instead of inflating with the given inflater, so the displayed
     * layout and the binding are the same view tree.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.n.setNavigationOnClickListener { openDrawerMenu() }
        binding.n.setTitle(getString(StringIds.nav_customer_details))

        // Subscribes with this fragment as owner, so states and actions are delivered through
        // renderState and handleSideEffect.
        viewModel.observe(this, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    /**
     * Going back pops the navigation back stack, the date action opens the picker with the view
     * model's own callback, and input errors show an alert built from a string resource id.
     */
    private fun handleSideEffect(sideEffect: AddOrEditPassengerViewModel.Action) {
        when(sideEffect) {
            is AddOrEditPassengerViewModel.Action.NavigateToPassengerList -> { findNavController().popBackStack() }
            is AddOrEditPassengerViewModel.Action.ShowDateOfBirthDialog -> { showDatePicker(sideEffect.onDateSet) }
            is AddOrEditPassengerViewModel.Action.ShowInputErrorMessage -> { showAlertDialogWithResources(description = sideEffect.messageId) }
        }
    }

    /**
     * Loading draws nothing, so the views keep whatever the previous state put in them.
     */
    private fun renderState(state: AddOrEditPassengerViewModel.State) {
        when(state) {
            is AddOrEditPassengerViewModel.State.AddOrEditPassengerDetails -> {
                binding.m.c.setText(state.subHeaderText)

                bindPayingPassengerNames(state.payingPassengerNameFields)

                bindDateOfBirth(state.dateOfBirthField)

                bindGender(state.genderField)

                bindSaveTravelCompanion(state.saveTravelCompanionField)

                // When the frequent flyer part is null its views are left as the last render set
                // them.
                state.frequentFlyerField?.let { bindFrequentFlyer(it) }

                // A fresh debounced listener is set on each render so a click always invokes the
                // onContinueClicked of the latest state, not one captured by an earlier render.
                binding.b.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        state.onContinueClicked.invoke()
                    }
                })
                binding.b.isEnabled = state.isContinueEnabled
            }
            AddOrEditPassengerViewModel.State.Loading -> Unit
        }
    }

    /**
     * A null argument leaves the name views and their watchers untouched.
     */
    private fun bindPayingPassengerNames(payingPassengerNames: PayingPassengerNameFields?) {
        payingPassengerNames?.let {
            binding.m.h.text = it.title.selectedItem
            binding.m.h.setOnClickListener { showMenuOptionsDialog(items = payingPassengerNames.title.entries, showDialog = true) }

            // The new watcher is attached before setText, so text pushed from state is reported
            // back to updateFirstName; the inequality check below stops that from repeating once
            // the view model echoes the same value.
            firstNameWatcher?.let { binding.m.d.removeTextChangedListener(it) }
            firstNameWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { viewModel.updateFirstName(it.toString()) }
                }
            }.also { binding.m.d.addTextChangedListener(it) }
            // For example, after the user types "Ann" the state returns with firstName "Ann", the
            // strings match and setText is skipped, leaving the field as typed.
            if(binding.m.d.text.toString() != it.firstName) {
                binding.m.d.setText(it.firstName)
            }

            lastNameWatcher?.let { binding.m.f.removeTextChangedListener(it) }
            lastNameWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { viewModel.updateLastName(it.toString()) }
                }
            }.also { binding.m.f.addTextChangedListener(it) }
            if(binding.m.f.text.toString() != it.lastName) {
                binding.m.f.setText(it.lastName)
            }
        }

    }

    /**
     * Each render sets both checked states from isToggled, and either listener calls
     * onToggleChanged only when its button becomes checked, so the same lambda serves both
     * directions.
     */
    private fun bindFrequentFlyer(frequentFlyerProgram: FrequentFlyerField) {
        with(binding) {
            h.k.isChecked = frequentFlyerProgram.isToggled
            h.b.isChecked = !frequentFlyerProgram.isToggled
            h.k.setOnCheckedChangeListener { _, isChecked -> if(isChecked) frequentFlyerProgram.onToggleChanged.invoke() }
            h.b.setOnCheckedChangeListener { _, isChecked -> if(isChecked) frequentFlyerProgram.onToggleChanged.invoke() }

            // Here the number is written before the watcher is swapped, so the previous render's
            // watcher still sees the change; the comparison skips setText when the field already
            // holds the number.
            if(h.d.text.toString() != frequentFlyerProgram.number) {
                h.d.setText(frequentFlyerProgram.number)
            }

            // Both views are shown only while isToggled is true and are hidden otherwise.
            h.f.isVisible = frequentFlyerProgram.isToggled
            h.h.isVisible = frequentFlyerProgram.isToggled

            h.h.setOnClickListener { showMenuOptionsDialog(items = frequentFlyerProgram.carrierOptions.entries, showDialog = true) }
            h.g.text = frequentFlyerProgram.carrierOptions.selectedItem

            frequentFlyerNumberWatcher?.let { h.d.removeTextChangedListener(it) }
            frequentFlyerNumberWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let { viewModel.updateFrequentFlyerNumber(it.toString()) }
                }
            }.also { h.d.addTextChangedListener(it) }
        }
    }

    /**
     * Opens on today's date and caps selection at the start of today in the device's time zone.
     * The picker counts months 0 to 11 while LocalDate uses 1 to 12, hence minus one going in and
     * plus one coming out: picking March yields month 2, passed to LocalDate.of as 3.
     */
    private fun showDatePicker(onDateSet: (date: LocalDate) -> Unit) {
        val today = LocalDate.now()

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year, month, day -> onDateSet(LocalDate.of(year, month + 1, day)) },
            today.year,
            today.monthValue - 1,
            today.dayOfMonth
        )

        datePickerDialog.datePicker.maxDate = today.atStartOfDay(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        datePickerDialog.show()
    }

    /**
     * The error is assigned on every render, so a null errorMessage clears it, and only a non-null
     * one moves focus to the field.
     */
    private fun bindDateOfBirth(dateOfBirthField: DateOfBirthFieldState) {
        with(binding) {
            c.setOnClickListener { dateOfBirthField.onClicked.invoke() }
            d.setText(dateOfBirthField.text)
            d.error = dateOfBirthField.errorMessage
            if (dateOfBirthField.errorMessage != null) {
                d.requestFocus()
            }
        }
    }

    /**
     * isMaleChecked is nullable: true checks k, false checks g, and null leaves neither checked;
     * each listener reports only when its button becomes checked.
     */
    private fun bindGender(genderField: GenderField) {
        with(binding.k) {
            isChecked = genderField.isMaleChecked ?: false
            binding.g.isChecked = genderField.isMaleChecked == false

            setOnCheckedChangeListener { _, isChecked ->
                if(isChecked) { genderField.onSelection.invoke(true) }
            }
            binding.g.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked) { genderField.onSelection.invoke(false) }
            }
        }
    }

    /**
     * Renders DropDownItemsList inside the Compose view; on dismiss this method runs again with
     * showDialog false, which replaces the content with an empty theme and so hides the list. The
     * composition is disposed when the view tree's lifecycle is destroyed.
     */
    private fun showMenuOptionsDialog(items: List<MenuEntry>, showDialog: Boolean) {
        binding.f.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    if (showDialog) {
                        DropDownItemsList(items, onDismiss = {
                            showMenuOptionsDialog(items, false)
                        })
                    }
                }
            }
        }
    }

    /**
     * A null field hides the section with GONE; otherwise the section is shown, the two options
     * mirror isYesChecked, and each reports its value only when it becomes checked.
     */
    private fun bindSaveTravelCompanion(saveTravelCompanionField: SaveTravelCompanionField?) {
        with(binding) {
            if (saveTravelCompanionField != null) {
                p.visibility = View.VISIBLE

                r.isChecked = saveTravelCompanionField.isYesChecked
                l.isChecked = !saveTravelCompanionField.isYesChecked

                r.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) saveTravelCompanionField.onSelection.invoke(true)
                }
                l.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) saveTravelCompanionField.onSelection.invoke(false)
                }
            } else {
                p.visibility = View.GONE
            }
        }
    }
}
