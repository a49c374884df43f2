/*
 * Shows a dialog listing cabin options, driven by a view model store that sends both states and
 * one-time effects. onViewCreated subscribes render and handleSideEffect to that store. It also
 * sends the toolbar close item and the system back press to the view model, and sets up the list
 * adapter. render turns each state into an optional header row and one row per cabin; tapping a
 * row reports that cabin back to the view model. Effects either pop this dialog off the navigation
 * back stack or show alerts, and the error alerts finish the whole activity.
 */
package com.ba.mobile.selling.availability.ui

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import unnamed.AvailabilityCabinSelectionDialogBinding as AvailabilityCabinSelectionDialogFragBinding
import unnamed.CabinSelectionViewModel as AvailabilityCabinSelectionDialogViewModel
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithText
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import dagger.hilt.android.AndroidEntryPoint
import unnamed.CabinOptionViewHolder
import unnamed.DimenResources
import unnamed.FragmentBindingDelegate
import unnamed.ItemSpacingDecoration
import unnamed.MultiTypeListAdapter
import unnamed.StringIds
import unnamed.StringResources
import unnamed.StyleIds
import unnamed.TitleItems
import unnamed.ViewIds

@AndroidEntryPoint
class AvailabilityCabinSelectionDialogFragment : Hilt_AvailabilityCabinSelectionDialogFragment() {
    /**
     * FragmentBindingDelegate is given the fragment and the inflate function, and onCreateView
     * returns its root instead of inflating a layout itself.
     */
    val binding: AvailabilityCabinSelectionDialogFragBinding by FragmentBindingDelegate(
        this,
        AvailabilityCabinSelectionDialogFragBinding::inflate,
    )
    val viewModel: AvailabilityCabinSelectionDialogViewModel by viewModels()
    /**
     * Assigned in onViewCreated and read by render on every state.
     */
    lateinit var adapter: MultiTypeListAdapter

    override fun getTheme(): Int = StyleIds.TranslucentWindowBackground

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both callbacks are bound to the view lifecycle, so they stop when the view is destroyed
        // while the dialog's fragment stays alive.
        viewModel.store.observe(viewLifecycleOwner, ::render, ::handleSideEffect)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == ViewIds.action_close) {
                viewModel.backPressed()
                true
            } else {
                false
            }
        }
        (binding.shimImage.drawable as? Animatable)?.start()
        adapter = MultiTypeListAdapter(arrayOf(
            CabinOptionViewHolder.cabinItemDelegate,
            TitleItems.Title.create(),
        ))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext(), DimenResources.dl_spacing_s))

        // Back is not handled by default navigation here; like the close item, it only notifies
        // the view model.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.backPressed()
            }
        })
    }

    /**
     * The when is an expression with no else branch, so every effect subtype must have a case; it
     * returns Any because popBackStack yields a Boolean while the alert branches yield other
     * types.
     */
    fun handleSideEffect(effect: AvailabilityCabinSelectionDialogViewModel.CabinSelectionEffect): Any {
        val navController = findNavController()
        return when (effect) {
            is AvailabilityCabinSelectionDialogViewModel.CabinSelectionEffect.DismissEffect -> navController.popBackStack()
            is AvailabilityCabinSelectionDialogViewModel.CabinSelectionEffect.RetryEffect -> showNoInternet(effect.onRetryClicked)
            is AvailabilityCabinSelectionDialogViewModel.CabinSelectionEffect.ErrorEffect -> showErrorMessage(effect.message)
            is AvailabilityCabinSelectionDialogViewModel.CabinSelectionEffect.GenericErrorEffect -> showGenericError()
        }
    }

    fun render(state: AvailabilityCabinSelectionDialogViewModel.State) {
        // The loader stays visible until cabins have been loaded
        binding.constraintLayout.isVisible = state.cabins.isEmpty()
        binding.recyclerView.isVisible = state.cabins.isNotEmpty()

        binding.toolbar.title = if (state.title.isNotBlank()) state.title else " "

        val newItems = mutableListOf<BaseListItem>()

        // The fare message becomes a header only when cabins exist: a message with 2 cabins gives
        // 3 rows, while with 0 cabins the list stays empty.
        state.connectingFlightFareMessage?.takeIf { state.cabins.isNotEmpty() }?.let { title ->
            newItems.add(TitleItems.Title(title))
        }

        val cabinItems = state.cabins.map { cabin ->
            CabinOptionViewHolder.Item(cabin) {
                viewModel.cabinSelected(cabin)
            }
        }
        newItems.addAll(cabinItems)

        adapter.submitList(newItems.toList())
    }

    fun showErrorMessage(message: String) {
        // Both the button and closing the alert finish the host activity, not just this dialog.
        showAlertDialogWithText(
            description = message,
            primaryButtonAction = { requireActivity().finish() },
            closeAction = { requireActivity().finish() },
        )
    }

    private fun showGenericError() = showAlertDialogWithResources(
        description = StringResources.availability_exception_generic,
        primaryButtonAction = { requireActivity().finish() },
        closeAction = { requireActivity().finish() },
    )

    /**
     * The try-again label is paired with the effect's retry callback and the cancel label with
     * popping this dialog; the last action also pops it, so this alert never finishes the
     * activity.
     */
    private fun showNoInternet(onRetry: () -> Unit) = showAlertDialogWithResources(
        StringIds.dl_no_internet_title,
        StringIds.dl_no_internet_message,
        StringIds.try_again_label,
        onRetry,
        StringIds.cancel,
        { findNavController().popBackStack() },
        { findNavController().popBackStack() },
    )
}
