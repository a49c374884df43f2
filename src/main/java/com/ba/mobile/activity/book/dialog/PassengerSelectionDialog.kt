/*
 * Shows a passenger-count picker with a warning line and a confirm button, and returns the chosen
 * adult, young adult, child and infant counts as a result Bundle. newInstance packs the starting
 * counts and reward flag into arguments, and onCreate seeds the view model from them or from saved
 * state. onCreateView wires the list adapter and observes the view model's passenger list and
 * warning. Plus and minus taps flow through onItemClick to the view model, which re-emits both
 * LiveData streams. Confirm copies the counts into the result, logs analytics, then dismisses.
 */
package com.ba.mobile.activity.book.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.UrlEnum
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AccessibilityAction
import unnamed.AccessibilityFocus
import unnamed.AccessibilityStrings
import unnamed.AdobeAnalyticsGlobalDataProvider
import unnamed.AnalyticsManager
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.ColorIds
import unnamed.ContextDataKey
import unnamed.DividerDecoration
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.EmptyItemDecoration
import unnamed.OnItemClickListener
import unnamed.PassengerSelectionAdapter
import unnamed.PassengerSelectionBinding
import unnamed.PassengerSelectionViewModel
import unnamed.PassengerSelectionViewModelFactory
import unnamed.StringResources
import unnamed.ViewIds

@AndroidEntryPoint
class PassengerSelectionDialog : Hilt_PassengerSelectionDialog<PassengerSelectionBinding>(),
    OnItemClickListener {
    @Inject
    lateinit var viewModelFactory: PassengerSelectionViewModelFactory
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider

    private lateinit var viewModel: PassengerSelectionViewModel
    private lateinit var adapter: PassengerSelectionAdapter
    /**
     * Reused by each trackSelection call, which clears it first so no key from an earlier event
     * leaks into the next one.
     */
    private val contextData: HashMap<String, Any> = hashMapOf()

    private var isRewardFlight = false

    private var subsection: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments: once savedInstanceState exists, its getBoolean returns
        // a non-null value, so arguments are never read. Arguments apply only on first creation.
        isRewardFlight =
            savedInstanceState?.getBoolean(EXTRA_IS_REWARD_FLIGHT, false) ?: arguments?.getBoolean(EXTRA_IS_REWARD_FLIGHT) ?: false

        subsection =
            savedInstanceState?.getString(IntentExtraEnum.SUBSECTION.key) ?: arguments?.getString(IntentExtraEnum.SUBSECTION.key)

        // Each count follows the same precedence. For example, after a rotation with 3 adults
        // saved, setAdultCount gets 3 even if the arguments say 1. With neither source present,
        // the counts default to 1, 0, 0, 0.
        viewModel = viewModelFactory.create(PassengerSelectionViewModel::class.java).apply {
            this.setAdultCount(savedInstanceState?.getInt(EXTRA_ADULT_COUNT, 1) ?: arguments?.getInt(EXTRA_ADULT_COUNT) ?: 1)
            this.setYoungAdultCount(savedInstanceState?.getInt(EXTRA_YOUNG_ADULT_COUNT, 0) ?: arguments?.getInt(EXTRA_YOUNG_ADULT_COUNT) ?: 0)
            this.setChildCount(savedInstanceState?.getInt(EXTRA_CHILD_COUNT, 0) ?: arguments?.getInt(EXTRA_CHILD_COUNT) ?: 0)
            this.setInfantCount(savedInstanceState?.getInt(EXTRA_INFANT_COUNT, 0) ?: arguments?.getInt(EXTRA_INFANT_COUNT) ?: 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The binding is touched only after super.onCreateView has run.
        with(binding) {
            bookingGuidelines.accessibilityDelegate = AccessibilityAction(AccessibilityStrings.accessibility_tap_open)
            bookingGuidelines.contentDescription = getString(
                AccessibilityStrings.accessibility_button,
                getString(StringResources.passenger_selection_cont_desc_booking_guidelines)
            )

            confirmButton.accessibilityDelegate = AccessibilityAction(AccessibilityStrings.accessibility_tap_confirm)
        }

        adapter = PassengerSelectionAdapter(this)

        with(binding.passengerList) {
            context?.let {
                addItemDecoration(createDividerDecoration(it))
                addItemDecoration(EmptyItemDecoration())
            }

            setHasFixedSize(true)
            adapter = this@PassengerSelectionDialog.adapter
        }

        // The content description is refreshed on every emission, even a null one, so it tracks
        // the current counts. A null list leaves the adapter's contents unchanged.
        viewModel.availablePassengers.observe(
            viewLifecycleOwner,
            PassengerSelectionDialogObserver {
                binding.confirmButton.contentDescription = viewModel.getConfirmButtonContentDescription()
                it?.let {
                    adapter.submitList(it)
                }
            }
        )
        // showWarning also sets whether confirm is enabled. The spoken announcement fires only
        // when an accessibility service is on and the message is not blank, because a blank
        // message means there is no warning.
        viewModel.warning.observe(
            viewLifecycleOwner,
            PassengerSelectionDialogObserver { message ->
                showWarning(message!!)
                if (AccessibilityFocus.hasEnabledAccessibilityService(context) && !message.isBlank())
                    binding.warningText.announceForAccessibility(
                        listOf(
                            message,
                            getString(AccessibilityStrings.accessibility_change_selection)
                        ).joinToString(", ")
                    )
            })

        return view
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        analyticsManager.logTransaction(
            AppSection.LOOK.appSection,
            AppScreen.SELECT_PAX.screenState,
            subsection,
            adobeAnalyticsGlobalDataProvider.getGlobalData()
        )

        // Runs after the observers were registered in onCreateView, so the resulting warning value
        // reaches showWarning.
        viewModel.checkWarning()

        binding.bookingGuidelines.setOnClickListener {
            showYoungAdultInfo()
        }
        binding.confirmButton.setOnClickListener {
            submitSelection()
        }
    }

    override fun onItemClick(
        view: View,
        positionInList: Int
    ) {
        // The announcement is made before plus or minus changes the count. Clicks on any other
        // view id are ignored.
        when (view.id) {
            ViewIds.plus_button -> {
                announceCountChange(view, positionInList, AccessibilityStrings.accessibility_added)
                viewModel.plus(positionInList)
                return
            }
            ViewIds.minus_button -> {
                announceCountChange(view, positionInList, AccessibilityStrings.accessibility_removed)
                viewModel.minus(positionInList)
                return
            }
        }
    }

    /**
     * Speaks the action string filled with the passenger label at that position. It does nothing
     * when no accessibility service is enabled or the view model has no passenger there.
     */
    private fun announceCountChange(
        view: View,
        position: Int,
        actionResId: Int
    ) {
        if (AccessibilityFocus.hasEnabledAccessibilityService(context))
            viewModel.getPassengerAt(position)?.let {
                view.announceForAccessibility(
                    getString(
                        actionResId,
                        getString(it)
                    )
                )
            }
    }

    /**
     * The result is set before dismiss, so the caller receives the counts under the public DATA_
     * keys. Analytics are logged in between, while the view model is still available.
     */
    private fun submitSelection() {
        val data = Bundle().apply {
            putInt(
                DATA_ADULT_COUNT,
                viewModel.getAdultCount()
            )
            putInt(
                DATA_YOUNG_ADULT_COUNT,
                viewModel.getYoungAdultCount()
            )
            putInt(
                DATA_CHILD_COUNT,
                viewModel.getChildrenCount()
            )
            putInt(
                DATA_INFANT_COUNT,
                viewModel.getInfantCount()
            )
        }
        setResultData(data)
        trackSelection()
        dismiss()
    }

    private fun showYoungAdultInfo() {
        launchUrl(UrlEnum.YOUNG_ADULT_INFO.translatedUrl)
    }

    private fun trackSelection() {
        contextData.clear()
        contextData[ContextDataKey.SEARCH.contextDataKey] = ContextDataKey.ONE.contextDataKey
        contextData[ContextDataKey.PAX_SPLIT.contextDataKey] = viewModel.getPaxSplit()
        contextData[ContextDataKey.PASSENGER_COUNT.contextDataKey] = viewModel.getTotalPassenger()

        analyticsManager.logEvent(
            ContextDataKey.PAX_SELECTION.contextDataKey, contextData,
            adobeAnalyticsGlobalDataProvider.getGlobalData()
        )
    }

    /**
     * Finds the first case-insensitive match of the localized call-us text and turns it into a
     * link. For example, in "Please Call us to book", matching "call us" gives a span from 7 to
     * 14. If there is no match, the text is shown plain.
     */
    private fun showWarning(text: String) {
        val callUs =
            resources.getString(StringResources.call_us)

        val spannableString = SpannableString(text)
        val startIndex =
            text.indexOf(callUs, 0, true)
        if (startIndex != -1) {
            spannableString.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        launchUrl(UrlEnum.GROUP_BOOKING_INFO.translatedUrl)
                    }

                    // Colours the link text with the same colour as the link and underlines it, so
                    // it reads as a link inside the warning.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = ContextCompat.getColor(
                            requireContext(),
                            ColorIds.dl_alertPink_white
                        )
                        ds.color = ds.linkColor
                        ds.isUnderlineText = true
                    }
                },
                startIndex,
                startIndex + callUs.length,
                0
            )
        }
        with(binding.warningText) {
            this.text = spannableString
            // Without LinkMovementMethod, the ClickableSpan would not receive taps.
            this.movementMethod = LinkMovementMethod.getInstance()
        }

        // Any non-blank warning disables confirm. An empty or whitespace-only message enables it.
        binding.confirmButton.isEnabled = text.isBlank()
    }

    private fun subsectionFor(isRewardFlight: Boolean): String {
        return if (isRewardFlight) "Look: Reward Flights" else "Look: Plan a Trip"
    }

    /**
     * Opens the URL in whatever activity handles ACTION_VIEW. Nothing happens while the dialog has
     * no context.
     */
    private fun launchUrl(url: String?) {
        context?.apply {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        }
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): PassengerSelectionBinding {
        return PassengerSelectionBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Builds a vertical divider inset by dl_margin on the left and right. If the separator
     * drawable cannot be loaded, the decoration's own default drawable is kept.
     */
    private fun createDividerDecoration(context: Context): DividerDecoration {
        return DividerDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            val padding = resources.getDimensionPixelSize(DimenIds.dl_margin)
            setInset(
                padding,
                0,
                padding,
                0
            )
            ContextCompat.getDrawable(
                context,
                DrawableIds.dl_separator_grey
            )?.let {
                setDrawable(it)
            }
        }
    }

    /**
     * Writes the same EXTRA_ keys that onCreate reads, so a recreated dialog restores the current
     * counts rather than the original arguments. The subsection is stored as derived from the
     * reward flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            putBoolean(EXTRA_IS_REWARD_FLIGHT, isRewardFlight)
            putString(IntentExtraEnum.SUBSECTION.key, subsectionFor(isRewardFlight))
            putInt(EXTRA_ADULT_COUNT, viewModel.getAdultCount())
            putInt(EXTRA_YOUNG_ADULT_COUNT, viewModel.getYoungAdultCount())
            putInt(EXTRA_CHILD_COUNT, viewModel.getChildrenCount())
            putInt(EXTRA_INFANT_COUNT, viewModel.getInfantCount())
            super.onSaveInstanceState(outState)
        }
    }

    /**
     * The EXTRA_ keys stay private to the arguments and saved state. The DATA_ keys are public
     * because callers read the result Bundle with them.
     */
    companion object FACTORY {
        val TAG: String = PassengerSelectionDialog::class.java.simpleName

        private const val EXTRA_TITLE = "EXTRA_TITLE"

        private const val EXTRA_IS_REWARD_FLIGHT = "EXTRA_IS_REWARD_FLIGHT"

        private const val EXTRA_ADULT_COUNT = "EXTRA_ADULT_COUNT"
        private const val EXTRA_YOUNG_ADULT_COUNT = "EXTRA_YOUNG_ADULT_COUNT"
        private const val EXTRA_CHILD_COUNT = "EXTRA_CHILD_COUNT"
        private const val EXTRA_INFANT_COUNT = "EXTRA_INFANT_COUNT"

        const val DATA_ADULT_COUNT = "DATA_ADULT_COUNT"
        const val DATA_YOUNG_ADULT_COUNT = "DATA_YOUNG_ADULT_COUNT"
        const val DATA_CHILD_COUNT = "DATA_CHILD_COUNT"
        const val DATA_INFANT_COUNT = "DATA_INFANT_COUNT"

        fun newInstance(isRewardFlight: Boolean = false, adultCount: Int = 1, youngAdultCount: Int = 0, childCount: Int = 0, infantCount: Int = 0): PassengerSelectionDialog {
            val fragment = PassengerSelectionDialog()

            // Supply arguments
            val args = Bundle()
            with(args) {
                putInt(
                    EXTRA_TITLE,
                    StringResources.passenger_selection_dialog_title
                )
                putBoolean(EXTRA_IS_REWARD_FLIGHT, isRewardFlight)
                // subsectionFor is a member function, so it is called on the new instance before
                // any state exists. It depends only on its parameter.
                putString(IntentExtraEnum.SUBSECTION.key, fragment.subsectionFor(isRewardFlight))

                putInt(EXTRA_ADULT_COUNT, adultCount)
                putInt(EXTRA_YOUNG_ADULT_COUNT, youngAdultCount)
                putInt(EXTRA_CHILD_COUNT, childCount)
                putInt(EXTRA_INFANT_COUNT, infantCount)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
