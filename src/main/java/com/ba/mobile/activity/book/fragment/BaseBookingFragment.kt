package com.ba.mobile.activity.book.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ba.mobile.R
import com.ba.mobile.activity.book.PassengerSelectionActivity
import com.ba.mobile.activity.book.dialog.PassengerSelectionDialog
import com.ba.mobile.enums.CabinTypeEnum
import com.ba.mobile.enums.CabinTypeLegacy
import com.ba.mobile.enums.TicketTypeEnum
import com.ba.mobile.model.Airport
import com.ba.mobile.ui.MyButton
import com.ba.mobile.ui.MyDynamicSizedTextView
import com.ba.mobile.ui.dlcomponents.DlDialog
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ErrorLogger
import unnamed.PageName
import unnamed.PageType
import unnamed.StringResources2
import unnamed.ViewIds

@AndroidEntryPoint
abstract class BaseBookingFragment: Hilt_BaseBookingFragment() {
    @JvmField
    protected var isSearchMode: Boolean = false

    // Cabin codes that can be selected (e.g. "M"), used to enable/disable the corresponding button.
    // When null, the enabled state of the cabin buttons is left unchanged.
    @JvmField
    protected var availableCabinCodes: java.util.HashSet<String>? = null

    // Currently selected cabin type, defaults to ECONOMY
    @JvmField
    protected var selectedCabin: CabinTypeLegacy = CabinTypeLegacy.ECONOMY

    // The older plan page's view, and the cabins and ticket types its pickers offer (empty until
    // it fills them).
    @JvmField
    protected var rootView: View? = null
    @JvmField
    protected var cabinTypes: MutableList<CabinTypeEnum> = ArrayList()
    @JvmField
    protected var ticketTypes: MutableList<TicketTypeEnum> = ArrayList()

    // Cabin selection buttons
    @JvmField
    protected var economyButton: MyButton? = null
    @JvmField
    protected var premiumEconomyButton: MyButton? = null
    @JvmField
    protected var businessButton: MyButton? = null
    @JvmField
    protected var firstButton: MyButton? = null

    /**
     * Enables [button] only when [cabinCode] is present in [availableCabinCodes].
     * If [availableCabinCodes] is null, the button is left unchanged.
     */
    protected fun setCabinButtonEnabled(cabinCode: String, button: MyButton?) {
        // A null set leaves the button as it is. An empty set disables every cabin button.
        availableCabinCodes?.let { button?.isEnabled = it.contains(cabinCode) }
    }

    /**
     * Enables [button] when any of [cabinCodes] is present in [availableCabinCodes].
     * If [availableCabinCodes] is null, the button is left unchanged.
     */
    protected fun setCabinButtonEnabledForAny(cabinCodes: Array<String>, button: MyButton?) {
        // One matching code is enough: a set holding only "C" enables the business button.
        availableCabinCodes?.let { button!!.isEnabled = cabinCodes.any(it::contains) }
    }

    /** The older plan page's analytics names; none for the built pages. */
    open fun getPage(): PageName? = null

    open fun getSection(): PageType? = null

    /** The older plan page's cabins for its route; the base offers every searchable cabin. */
    protected open fun loadCabinTypes() {
        cabinTypes = CabinTypeEnum.getEnumListForFindFlights()
    }

    /** Shows the airport's name in its label, or nothing while none is chosen. */
    protected fun setAirportLabel(airport: Airport?, label: MyDynamicSizedTextView?) {
        label?.text = airport?.displayName ?: ""
    }

    /** Shows the counts in the older plan page's passengers label. */
    protected fun setPassengerCounts(adult: Int, youngAdult: Int, children: Int, infants: Int) {
        rootView?.findViewById<MyDynamicSizedTextView>(R.id.passengersLabel)?.text =
            buildPassengerSummary(adult, youngAdult, children, infants)
    }

    /**
     * The older plan page's passengers row opens the passenger selection screen, which saves the
     * counts for the search; the page reads them back when it resumes.
     */
    protected open fun setClickListeners() {
        rootView?.findViewById<View>(R.id.passengersLL)?.setOnClickListener {
            startActivity(Intent(requireActivity(), PassengerSelectionActivity::class.java))
        }
    }

    protected fun buildPassengerSummary(
        adult: Int,
        youngAdult: Int,
        children: Int,
        infants: Int
    ): String {
        val builder = StringBuilder()

        // The adult phrase is always added, even for 0. The other types are added only when their
        // count is above 0. For example, 2 adults and 1 child give the adult phrase, then ", " and
        // the child phrase.
        builder.append(
            requireContext().resources.getQuantityString(StringResources2.passenger_type_adult, adult, adult)
        )

        if (youngAdult > 0) {
            builder.append(
                ", " + requireContext().resources.getQuantityString(
                    StringResources2.passenger_type_young_adult,
                    youngAdult,
                    youngAdult
                )
            )
        }
        if (children > 0) {
            builder.append(
                ", " + requireContext().resources.getQuantityString(
                    StringResources2.passenger_type_child,
                    children,
                    children
                )
            )
        }
        if (infants > 0) {
            builder.append(
                ", " + requireContext().resources.getQuantityString(
                    StringResources2.passenger_type_infant,
                    infants,
                    infants
                )
            )
        }

        return builder.toString()
    }
    protected fun showPassengerSelectionDialog(
        dialogResultListener: DlDialog.DialogResultListener?,
        adult: Int,
        youngAdult: Int,
        children: Int,
        infants: Int
    ) {
        // Returns when detached, because requireActivity would throw.
        if (activity == null) return
        val dialog: DlDialog<*> =
            PassengerSelectionDialog.FACTORY.newInstance(isSearchMode, adult, youngAdult, children, infants)
        dialog.setResultListener(dialogResultListener)
        val fm: FragmentManager = requireActivity().supportFragmentManager
        // Request code 1 tags the result delivered to dialogResultListener.
        dialog.showWithRequestCode(fm, PassengerSelectionDialog.TAG, 1)
    }

    /**
     * Sets up all cabin buttons in the booking fragment.
     */
    protected fun setupCabinButtons(initialCabin: CabinTypeLegacy?) {
        // Any exception, such as a missing view, is logged and stops the setup of the remaining
        // buttons and the initial selection.
        try {
            // Economy button (M)
            economyButton = requireView().findViewById(ViewIds.btnEconomy)
            setCabinButtonEnabled("M", economyButton)
            economyButton?.setOnClickListener { view: View -> updateCabinSelection(view) }

            // Premium Economy button (W)
            premiumEconomyButton = requireView().findViewById(ViewIds.btnPremEconomy)
            setCabinButtonEnabled("W", premiumEconomyButton)
            premiumEconomyButton?.setOnClickListener { view: View -> updateCabinSelection(view) }

            // Business button (J, C)
            businessButton = requireView().findViewById(ViewIds.btnBusiness)
            setCabinButtonEnabledForAny(arrayOf("J", "C"), businessButton)
            businessButton?.setOnClickListener { view: View -> updateCabinSelection(view) }

            // First button (F)
            firstButton = requireView().findViewById<View>(ViewIds.btnFirst) as MyButton
            setCabinButtonEnabled("F", firstButton)
            firstButton?.setOnClickListener { view: View -> updateCabinSelection(view) }

            // Apply current selection
            applySelectedCabin(initialCabin)
        } catch (e: java.lang.Exception) {
            ErrorLogger.logException(e)
        }
    }

    /**
     * Handles cabin selection button click and updates selection state.
     */
    private fun updateCabinSelection(clickedView: View) {
        // Unselect all buttons
        economyButton?.setSelected(false)
        premiumEconomyButton?.setSelected(false)
        businessButton?.setSelected(false)
        firstButton?.setSelected(false)

        // Update selection based on clicked view
        val clickedId = clickedView.id
        if (clickedId == ViewIds.btnEconomy) {
            selectedCabin = CabinTypeLegacy.ECONOMY
            economyButton?.setSelected(true)
        } else if (clickedId == ViewIds.btnPremEconomy) {
            selectedCabin = CabinTypeLegacy.PREMIUM_ECONOMY
            premiumEconomyButton?.setSelected(true)
        } else if (clickedId == ViewIds.btnBusiness) {
            // The business button selects CLUB.
            selectedCabin = CabinTypeLegacy.CLUB
            businessButton?.setSelected(true)
        } else if (clickedId == ViewIds.btnFirst) {
            selectedCabin = CabinTypeLegacy.FIRST
            firstButton?.setSelected(true)
        }
    }

    /**
     * Marks the button of [cabin] as selected; the economy button when no cabin matches.
     */
    protected fun applySelectedCabin(cabin: CabinTypeLegacy?) {
        // Null and any unlisted cabin fall back to the economy button.
        when(cabin) {
            CabinTypeLegacy.ECONOMY -> economyButton?.setSelected(true)
            CabinTypeLegacy.PREMIUM_ECONOMY -> premiumEconomyButton?.setSelected(true)
            CabinTypeLegacy.CLUB -> businessButton?.setSelected(true)
            CabinTypeLegacy.FIRST -> firstButton?.setSelected(true)
            else -> economyButton?.setSelected(true)
        }
    }

}
