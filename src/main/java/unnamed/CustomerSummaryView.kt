/*
 * Renders an account summary screen from the states a view model emits, and animates the card
 * thumbnail and the tier progress widgets. When the view is attached it finds the view model
 * through the view tree owners and observes it. renderState then sends each state to a render
 * method that fills the binding, picks card images and colours, and hides the loading overlay. For
 * tier states, a feature flag value selects one of two modules: an older pod module whose
 * animations start when the user scrolls past set marks, or a newly inflated tracker whose bars
 * animate after a short delay or on scroll. Whether each animation has already played is stored in
 * the view model's state and read back from container.stateFlow.value, so any method that touches
 * viewModel needs the view to be attached first.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import javax.inject.Inject
import kotlin.math.min

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

import com.ba.mobile.customersummary.ui.CustomerSummaryFragment
import com.ba.mobile.enums.MembershipEnum
import com.ba.mobile.ui.dlcomponents.showAlertDialog

class CustomerSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomerSummaryView(context, attrs, defStyleAttr) {

    /**
     * Injected before use; exceptions from animations, drawables and tracker setup are sent here
     * instead of being rethrown.
     */
    @Inject
    lateinit var logger: Logger

    /**
     * Read only in setupTierTracker, where its savedPaymentCard value selects the OLD, NEW or OFF
     * tracker branch.
     */
    @Inject
    lateinit var featureFlags: FeatureFlagUtils

    /**
     * Assigned only in observeViewModel, once both view tree owners are found; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CustomerSummaryViewModel

    /**
     * Holds the scroll listener currently registered on the scroll view, so the next render can
     * remove it before adding a new one.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Inflated and attached to this view in a property initializer; it is declared above the init
     * block, so it exists before setupLoadingIndicator runs.
     */
    val binding: MyAccountViewBinding =
        MyAccountViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Installs the Compose overlay once; afterwards only its visibility changes, through
        // showLoadingIndicator and hideLoadingIndicator.
        setupLoadingIndicator()
    }

    fun setupLoadingIndicator() {
        // The ComposeView holds the overlay for the whole life of the view, so a state render only
        // toggles its visibility and does not recompose it.
        binding.loadingComposeView.setContent {
            AppTheme {
                LoadingOverlay()
            }
        }
    }

    @Composable
    fun LoadingOverlay() {
        // A white box fills the whole area, so content behind it is hidden while loading, and the
        // spinner sits at the top start corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            CustomCircularProgressIndicator()
        }
    }

    private fun showLoadingIndicator() {
        // Called only for LoadingState; no state hides the summary content itself, because the
        // overlay covers it.
        binding.loadingComposeView.visibility = VISIBLE
    }

    fun hideLoadingIndicator() {
        // Called after each content render; the error and idle branches leave the overlay as it
        // was.
        binding.loadingComposeView.visibility = GONE
    }

    private fun observeViewModel() {
        // The owners can be found only after the view is in a window, which is why
        // onAttachedToWindow calls this. If either is missing, nothing is observed and viewModel
        // stays unset.
        findViewTreeViewModelStoreOwner()?.let { viewModelStoreOwner ->
            findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                viewModel = ViewModelProvider(viewModelStoreOwner)[CustomerSummaryViewModel::class.java]

                // Orbit's observe delivers each state to renderState while the lifecycle owner is
                // active; side effects are not collected here.
                viewModel.observe(
                    lifecycleOwner,
                    state = ::renderState,
                )
            }
        }
    }

    fun renderState(state: CustomerSummaryViewModel.State) {
        // The when covers every state subclass named here. Each content branch renders first and
        // hides the overlay second, so the white box drops away only after the views are filled.
        when (state) {
            is CustomerSummaryViewModel.State.LoadingState -> showLoadingIndicator()
            is CustomerSummaryViewModel.State.ErrorState -> showError(state.errorMessage)
            is CustomerSummaryViewModel.State.IdleState -> showGenericError()
            is CustomerSummaryViewModel.State.ExecMembershipState -> {
                // Also sets up the card animation, the tier tracker and the scroll listener
                // through renderTierState.
                renderTierState(state)
                hideLoadingIndicator()
            }

            is CustomerSummaryViewModel.State.RegisteredCustomerState -> {
                renderSecondaryState(state)
                hideLoadingIndicator()
            }

            is CustomerSummaryViewModel.State.PremierMembershipState -> {
                renderPremierState(state)
                hideLoadingIndicator()
            }
        }
    }

    fun showGenericError() {
        // Used for IdleState, which has no message of its own, so a fixed resource string is
        // shown.
        showErrorDialog(context.getString(StringResourceIds.customer_summary_generic_error))
    }

    fun showError(errorMessage: String) {
        // The message from ErrorState is shown as given, without formatting.
        showErrorDialog(errorMessage)
    }

    /**
     * Premier members get fixed PREMIER images instead of ones from a tier, and no tier tracker or
     * scroll listener is set up.
     */
    fun renderPremierState(state: CustomerSummaryViewModel.State.PremierMembershipState) {
        with(binding) {
            accountName.text = state.accountName
            emailAddress.text = state.emailAddress
            ecTier.text = state.tierText
            memberNumber.text = state.memberNumber
            lifetimePointsLayout.visibility = VISIBLE
            lifetimePointsSeparator.visibility = VISIBLE
            lifetimePoints.text = state.lifetimeTierPointsFormatted
            aviosPoints.text = state.aviosPointsFormatted
            // The tier points row is hidden, although its text is still filled below.
            tierPointsLayout.visibility = GONE
            tierPoints.text = state.tierPointsFormatted

            // Decoding the thumbnail also starts animateCardAppearance. For a non-tier state that
            // check always passes, so the animation plays again on every premier render.
            setupThumbnailImage(MembershipEnum.PREMIER.cardThumbnailDrawableResourceId)
            setUpBackgroundImages(MembershipEnum.PREMIER.bkgDrawableResourceId)
            setHouseholdPoints(state.householdPoints)
            setCardExpiry(state.cardExpiryDateFormatted)
            // The collection year end row is always hidden for premier members, whatever the state
            // holds.
            collectionYearEndLayout.visibility = GONE
            collectionYearEndSeparator.visibility = GONE
        }
        bindClickListeners()
        // The whole view is made visible only after the binding is filled.
        this.visibility = VISIBLE
    }

    fun renderSecondaryState(state: CustomerSummaryViewModel.State.RegisteredCustomerState) {
        with(binding) {
            // Registered customers see a different scroll view; the full summary scroll view is
            // hidden, not reused.
            scrollView.visibility = View.GONE
            scrollViewVanilla.visibility = VISIBLE
            backgroundImage.setBackgroundResource(DrawableIds.account_vanilla)
            with(state) {
                name.text = this.accountName
                emailAddLabel.text = emailAddress
            }

            // The button is disabled for 500 ms after a tap, so a quick second tap cannot call
            // onJoinEcButton twice. The delayed action runs on the button's own handler.
            joinEcButton.setOnClickListener { view ->
                view.isEnabled = false
                viewModel.onJoinEcButton()
                view.postDelayed({
                    view.isEnabled = true
                }, 500)
            }
        }

        this.visibility = VISIBLE
    }

    /**
     * Entry point of the older pod module, called once after layout and then on each scroll. It
     * runs only for a tier state with the module visible and the pod not yet shown.
     */
    fun updateTierPointsVisibility(
        tierPointsEarnedFormatted: String,
        tierPointsEarned: Long,
        membershipProgression: MembershipProgression?,
    ) {
        // Without progression data there is nothing to measure or animate.
        membershipProgression ?: return
        (viewModel.container.stateFlow.value as? CustomerSummaryViewModel.State.ExecMembershipState)?.run {
            if (binding.tierPointModule.visibility == VISIBLE) {
                // Once the pod animation is recorded as shown, later scrolls return here at once.
                if (isPodAnimationShown) return

                // The IllegalStateException thrown by the bounds check or the animators is logged,
                // so a scroll event never crashes the screen.
                try {
                    checkTierPointsVisible(
                        getVisibleScrollBounds(),
                        getViewBounds(binding.tierPointModule),
                        tierPointsEarnedFormatted,
                        tierPointsEarned,
                        membershipProgression
                    )
                } catch (e: IllegalStateException) {
                    logger.exceptionLog(e)
                }
            }
        }
    }

    /**
     * The part of the scroll content that is on screen, in content coordinates: the scroll offset
     * plus the viewport size. With scrollY 300 and height 800 this is top 300, bottom 1100.
     */
    private fun getVisibleScrollBounds() = Rect(
        binding.scrollView.scrollX,
        binding.scrollView.scrollY,
        binding.scrollView.scrollX + binding.scrollView.width,
        binding.scrollView.scrollY + binding.scrollView.height
    )

    /**
     * Bounds relative to the view's parent; they line up with the scroll rectangle when that
     * parent is the scroll content.
     */
    fun getViewBounds(view: View) = Rect(
        view.left,
        view.top,
        view.left + view.width,
        view.top + view.height
    )

    /**
     * Two stages: the circle animation starts when the viewport passes one third of the module,
     * and the eligible flights bar starts when it passes three quarters. Each stage is guarded by
     * its own flag in the view model state.
     */
    fun checkTierPointsVisible(
        visibleRect: Rect,
        tierPointModuleBounds: Rect,
        tierPointsEarnedFormatted: String,
        tierPointsEarned: Long,
        membershipProgression: MembershipProgression,
    ) {
        // If the module is not on screen at all, neither stage runs.
        if (Rect.intersects(visibleRect, tierPointModuleBounds)) {
            (viewModel.container.stateFlow.value as? CustomerSummaryViewModel.State.ExecMembershipState)?.run {
                if (!isCircleAnimationShown &&
                    isPastOneThirdMark(visibleRect, tierPointModuleBounds)
                ) {
                    animateTierPointProgress(tierPointsEarnedFormatted, tierPointsEarned, membershipProgression)
                }

                if (!isEligibleFlightAnimationShown &&
                    isPastThreeQuarterMark(visibleRect, tierPointModuleBounds)
                ) {
                    animateEligibleProgress(membershipProgression)
                }
            }
        }
    }

    fun isPastOneThirdMark(
        visibleRect: Rect,
        tierPointModuleBounds: Rect,
    ): Boolean {
        // The mark is one third of the height up from the module's bottom edge. With top 400 and
        // bottom 700 (height 300) the mark is 600, so the viewport bottom must pass 600.
        val oneThirdMark = tierPointModuleBounds.bottom - tierPointModuleBounds.height() / 3
        // Strictly greater, so a viewport that ends exactly on the mark does not count.
        return visibleRect.bottom > oneThirdMark
    }

    fun isPastThreeQuarterMark(
        visibleRect: Rect,
        tierPointModuleBounds: Rect,
    ): Boolean {
        // Three quarters of the height down from the top. With top 400 and height 300 this is 400
        // + 225 = 625, so it needs more scrolling than the one third mark of 600.
        val oneQuarterMark = tierPointModuleBounds.top + (tierPointModuleBounds.height() * 3) / 4
        return visibleRect.bottom > oneQuarterMark
    }

    fun animateTierPointProgress(
        tierPointsEarnedFormatted: String,
        tierPointsEarned: Long,
        membershipProgression: MembershipProgression,
    ) {
        val tierPoints = membershipProgression.tierPoints
        // When nothing is required, the circle is drawn full instead of dividing by zero.
        val circleValue = if (tierPoints.required == 0L) {
            1.0f
        } else {
            // The ratio is capped at 1.0: 300 of 600 gives 0.5, and 900 of 600 gives 1.0.
            min(tierPoints.collected.toFloat() / tierPoints.required, 1.0f)
        }
        animateTierPoints(
            circleValue,
            if (circleValue > 1.0f) 2500 else 1500,
            tierPointsEarnedFormatted,
            tierPointsEarned
        )

        // Missing flight data counts as 0 of 0, which percentOf turns into 0 percent.
        val currentValue = membershipProgression.flights?.collected ?: 0L
        val maxValue = membershipProgression.flights?.required ?: 0L

        // The property name comes from a string resource; ObjectAnimator calls the setter matching
        // that name on the flight progress view.
        animateProgressBar(
            binding.tierpointFlightProgress,
            context.getString(StringResourceIds.TIER_POINT_PROGRESS),
            percentOf(currentValue, maxValue)
        )
        // If the eligible flights pod is not visible, no second stage will follow, so this value
        // records the pod as done now.
        val showPod = binding.tierPointsEligibleFlights.root.visibility != VISIBLE
        viewModel.updatePodAnimationState(showPod, true, false)
    }

    fun animateEligibleProgress(membershipProgression: MembershipProgression) {
        // Same null handling as the flight bar: missing data animates to 0 percent.
        val currentValue = membershipProgression.eligibleFlights?.collected ?: 0L
        val maxValue = membershipProgression.eligibleFlights?.required ?: 0L

        binding.tierPointsEligibleFlights.let {
            animateProgressBar(
                it.tierpointEligibleFlightProgress,
                context.getString(StringResourceIds.TIER_POINT_PROGRESS),
                percentOf(currentValue, maxValue)
            )
        }
        // Second stage: all three flags are set, which also makes updateTierPointsVisibility
        // return early from now on.
        viewModel.updatePodAnimationState(isPodShown = true, isEligibleFlightShown = true, isCircleShown = true)
    }

    fun animateTierPoints(
        circleValue: Float,
        animationDuration: Int,
        tierPointsEarnedFormatted: String,
        tierPointsEarned: Long,
    ) {
        // Only the end value is given, so the animator reads the start from the property's getter
        // on the circle view, using the name in the string resource.
        val animator = ObjectAnimator.ofFloat(
            binding.tierPointsProgressCircle,
            context.getString(StringResourceIds.TIER_POINT_PROGRESS),
            circleValue
        )
        animator.apply {
            duration = animationDuration.toLong()
            // A shared decelerate interpolator from the companion object.
            interpolator = DECELERATE_INTERPOLATOR
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // When it ends, the counted-up number is replaced with the preformatted total from the
            // state.
            override fun onAnimationEnd(animation: Animator) {
                binding.tierPointsEarned.text = tierPointsEarnedFormatted
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            // The displayed count follows the circle. At value 0.5 with 3000 points earned it
            // shows 1500, and it ends at circleValue times the points, which the end listener then
            // replaces.
            val animatedTierPoints = (animatedValue * tierPointsEarned).toInt()

            // The progress is also set directly on each frame, along with the reflective property
            // setter.
            binding.tierPointsProgressCircle.setProgress(animatedValue)
            // formatWithCommas is an extension taken from the view model scope.
            binding.tierPointsEarned.text = with(viewModel) { animatedTierPoints.formatWithCommas() }
        }

        // The marker is placed at the final value before the animation starts, so it shows where
        // the fill will stop.
        binding.tierPointsProgressCircle.setMarkerProgress(circleValue)
        animator.start()
    }

    fun animateProgressBar(
        progressBar: View,
        propertyName: String,
        targetProgress: Int,
    ) {
        // Starts from 0 every time, whatever progress the bar showed before, and runs for one
        // second.
        val animator = ObjectAnimator.ofInt(progressBar, propertyName, 0, targetProgress)
        animator.apply {
            duration = 1000
            interpolator = DecelerateInterpolator(0.8f)
            start()
        }
    }

    fun percentOf(value: Long, max: Long): Int {
        // The percentage is truncated toward zero: 3 of 4 gives 75, and 1 of 3 gives 33. A zero
        // max gives 0. A value above max gives more than 100, for example 6 of 4 gives 150.
        return if (max != 0L) ((value.toDouble() / max.toDouble()) * 100).toInt() else 0
    }

    /**
     * Scroll handler for the newer tracker. The bars use the state captured when the listener was
     * made, and the pod flag comes from the current state.
     */
    fun checkScrollTierPoints(state: CustomerSummaryViewModel.State.ExecMembershipState) {
        // Every exception is caught and logged here, not only IllegalStateException as in the
        // older path.
        try {
            (viewModel.container.stateFlow.value as? CustomerSummaryViewModel.State.ExecMembershipState)?.run {
                if (binding.tierPointModule.visibility == VISIBLE) {
                    if (isPodAnimationShown) return

                    // Any overlap at all starts the bars; there are no one third or three quarter
                    // marks as in the older module.
                    if (Rect.intersects(
                            getVisibleScrollBounds(),
                            getViewBounds(binding.tierPointModule)
                        )
                    ) {
                        animateTierBars(state)
                    }
                }
            }
        } catch (exception: Exception) {
            logger.exceptionLog(exception)
        }
    }

    fun animateTierBars(state: CustomerSummaryViewModel.State.ExecMembershipState) {
        // Without progression data the tracker was never inflated, so there are no bars to bind.
        state.membershipProgression ?: return

        // Binds to the first child of the module, which inflateNewTierContainer placed there as
        // the only child.
        val binding = TierTrackerBinding.bind(binding.tierPointModule.getChildAt(0))

        animateTierBar(binding, state)
        animateSecondaryProgress(binding, state)
        animateLifetimeBar(binding, state)
        // All flags are recorded together, so this path runs once.
        viewModel.updatePodAnimationState(
            isPodShown = true,
            isEligibleFlightShown = true,
            isCircleShown = true
        )
    }

    fun animateTierBar(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
    ) {
        binding.tierPointsProgressBar.let {
            // The bar is reset to 0 before animating, so a replay also starts from empty.
            it.progress = 0
            ObjectAnimator.ofInt(it, "progress", 0, state.tierPointsProgressPercent).apply {
                duration = 1000
                interpolator = DecelerateInterpolator(0.8f)
                start()
            }
        }
    }

    fun animateSecondaryProgress(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
    ) {
        // The flights bar animates only when the flights section is shown; otherwise its layout is
        // gone.
        if (state.showFlightsSection) {
            binding.flightsProgressBar.let {
                it.progress = 0
                ObjectAnimator.ofInt(it, "progress", 0, state.flightsProgressPercent).apply {
                    duration = 1000
                    interpolator = DecelerateInterpolator(0.8f)
                    start()
                }
            }
        }
    }

    fun animateLifetimeBar(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
    ) {
        // Visibility is set by setSecondaryVisibility from showBASpecificSection, so a hidden bar
        // is not animated.
        if (binding.baPointsProgressBar.visibility == VISIBLE)
            binding.baPointsProgressBar.let {
                it.progress = 0
                ObjectAnimator.ofInt(it, "progress", 0, state.baPointsProgressPercent).apply {
                    duration = 1000
                    interpolator = DecelerateInterpolator(0.8f)
                    start()
                }
            }
    }

    fun showErrorDialog(errorMessage: String) {
        // Both the button and the dialog's close action call onCloseButton, so dismissal is
        // reported the same way in each case. The fragment tag is passed along with the dialog.
        this.showAlertDialog(
            AlertDialogParams(
                messageText = errorMessage,
                primaryButtonText = context.getString(StringResourceIds.close).toTitleCase(),
                onPrimaryClick = { viewModel.onCloseButton() },
                closeAction = { viewModel.onCloseButton() },
                tag = CustomerSummaryFragment.tag
            )
        )
    }

    /**
     * Reads the current state. If it is not a tier state, the tracker's visibility is left as
     * inflated.
     */
    fun updateBindingVisibility(binding: TierTrackerBinding) {
        (viewModel.container.stateFlow.value as? CustomerSummaryViewModel.State.ExecMembershipState)?.let { state ->
            val isBa = state.showBASpecificSection

            // additionalInfoText is always hidden here, in either branch.
            binding.additionalInfoText.visibility = GONE
            binding.baPointsLayout.visibility = if (isBa) VISIBLE else GONE

            setSecondaryVisibility(binding, isBa)

            if (isBa) {
                // BA texts are filled only when that section is visible.
                renderTierPointsTexts(binding, state)
            }
        }
    }

    fun renderTierPointsTexts(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
    ) {
        with(binding) {
            baPointsTitle.text = context.getString(StringResourceIds.acc_earned_with_british_airways)
            baPointsCollected.text = formatPoints(state.baPointsCollected)
            baPointsRequired.text = "/${formatPoints(state.baPointsRequired)}"
            baPointsLabel.text = " ${context.getString(StringResourceIds.acc_tier_points)}"
            // Set to 0 here, then animated up by animateLifetimeBar.
            baPointsProgressBar.progress = 0 // Reset for animation
            baRemainingPointsText.text = state.baRemainingPointsText
            baRequirementsText.visibility = VISIBLE
            baRequirementsText.text = state.baRequirementsText

        }
    }

    fun renderNewTierInfo(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
        progression: MembershipProgression,
    ) {
        // The flight rows are hidden or shown before any text is set, so hidden rows keep the text
        // from the layout.
        setTierVisibility(binding, state.showFlightsSection)

        if (state.showFlightsSection) {
            with(binding) {
                orText.text = context.getString(StringResourceIds.acc_or)
                // Counts are shown as plain numbers, without the comma formatting used for points.
                flightsCollected.text = state.flightsCollected.toString()
                flightsRequired.text = "/${state.flightsRequired}"
                flightsLabel.text = " ${context.getString(StringResourceIds.acc_eligible_flights)}"
                // Set to 0 here, then animated up by animateSecondaryProgress after the delay.
                flightsProgressBar.progress = 0 // Reset for animation
                remainingFlightsText.text = state.remainingFlightsText
            }
        }
    }

    fun renderTierTracker(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
    ) {
        // Precondition: setupNewTierTracker has already returned when progression is null, so this
        // never sees null on that path.
        val progression = state.membershipProgression!!

        // Order matters: texts are filled first, then updateBindingVisibility hides or shows the
        // BA rows, and the gold theme is applied on top of both.
        renderTierTitle(binding, state)
        renderPointsRow(binding, state, progression)
        renderNewTierInfo(binding, state, progression)
        updateBindingVisibility(binding)

        // Set up info button
        binding.tierPointInfoButton.setOnClickListener { viewModel.onTierpointInfo() }

        // Apply gold theme if applicable
        if (state.currentTier == MembershipTier.GoldGuestList) {
            // Colours the tracker views; applyGoldTheme on the outer binding covers only the
            // summary views.
            setupGoldTextThemeTracker(binding)
        }

        // Schedule animations with a delay
        binding.root.postDelayed({
            // The animations run 300 ms after posting, whether or not the tracker is scrolled into
            // view, and then mark all flags shown. This delay runs apart from the scroll path in
            // checkScrollTierPoints.
            animateTierBar(binding, state)
            if (state.showFlightsSection) {
                animateSecondaryProgress(binding, state)
            }

            if (state.showBASpecificSection) {
                animateLifetimeBar(binding, state)
            }
            viewModel.updatePodAnimationState(
                isPodShown = true,
                isEligibleFlightShown = true,
                isCircleShown = true
            )
        }, 300)
    }

    private fun setupNewTierTracker(state: CustomerSummaryViewModel.State.ExecMembershipState) {
        try {
            // A null progression hides the module and leaves any earlier tracker inflated inside
            // it.
            val progressState =
                state.membershipProgression ?: run {
                binding.tierPointModule.visibility = GONE
                return
            }

            // Early return for empty data
            if (progressState.tierPoints.required == 0L) {
                // A zero requirement also hides the module; renderPointsRow checks the same
                // condition again.
                binding.tierPointModule.visibility = GONE
                return
            }

            // Replaces any earlier tracker, then fills it; exceptions from either step, including
            // the !! in renderTierTracker, are logged.
            val containerBinding = inflateNewTierContainer()
            renderTierTracker(containerBinding, state)
        } catch (exception: Exception) {
            logger.exceptionLog(exception)
        }
    }

    fun inflateNewTierContainer(): TierTrackerBinding {
        // Inflated without a parent, so layout params are set by hand below before adding it.
        val innerBinding = TierTrackerBinding.inflate(LayoutInflater.from(context))
        binding.tierPointModule.apply {
            // Keeping exactly one child is what lets animateTierBars bind to getChildAt(0).
            removeAllViews() // Clean up any existing views
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            innerBinding.root.layoutParams = params
            addView(innerBinding.root)
            // Shows the module again in case an earlier render hid it.
            visibility = VISIBLE
        }

        return innerBinding
    }

    fun renderTierTitle(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
    ) {
        binding.trackerTitle.text = state.tierTrackerHeaderText
    }

    fun renderPointsRow(
        binding: TierTrackerBinding,
        state: CustomerSummaryViewModel.State.ExecMembershipState,
        progression: MembershipProgression,
    ) {
        // tierPoints is not null-checked, so the progression must hold it.
        val pointsProgress = progression.tierPoints

        val currentPointValue = pointsProgress.collected
        val maxPointValue = pointsProgress.required

        // Early return if no points available
        if (maxPointValue == 0L) {
            // With nothing required, the row keeps the layout's own values.
            return
        }

        binding.let {
            it.tierPointsCollected.text = formatPoints(currentPointValue)
            it.tierPointsRequired.text = "/${formatPoints(maxPointValue)}"

            // Set point description text
            val pointsText = when {
                state.lifetimeMembershipTier != null ->
                    context.getString(StringResourceIds.acc_lifetime_points)
                state.showBASpecificSection ->
                    context.getString(StringResourceIds.acc_total_tier_points)
                else ->
                    context.getString(StringResourceIds.acc_tier_points)
            }

            // The leading space separates the label from the "/required" text before it.
            it.tierPointsLabel.text = " $pointsText"
            it.tierPointsProgressBar.progress = 0
            it.remainingPointsText.text = state.remainingPointsText
        }
    }

    fun setTierVisibility(binding: TierTrackerBinding, show: Boolean) {
        // One flag controls all six flight views, so they always appear or disappear together.
        val visibility = if (show) VISIBLE else GONE
        binding.let {
            it.flightsTitleLayout.visibility = visibility
            it.orText.visibility = visibility
            it.flightsProgressLayout.visibility = visibility
            it.flightsSeparator.visibility = visibility
            it.flightsDetailsLayout.visibility = visibility
            it.remainingFlightsText.visibility = visibility
        }
    }

    fun setSecondaryVisibility(binding: TierTrackerBinding, show: Boolean) {
        // Covers the BA rows inside the layout; baPointsLayout itself is switched by
        // updateBindingVisibility.
        val visibility = if (show) VISIBLE else GONE
        binding.let {
            it.baPointsTitle.visibility = visibility
            it.baPointsSeparator.visibility = visibility
            it.baPointsProgressBar.visibility = visibility
            it.baRemainingPointsText.visibility = visibility
            it.baRequirementsText.visibility = visibility
        }
    }

    fun bindThumbnailClick() {
        // Later replaced by bindClickListeners, which sets the same action on the thumbnail and
        // adds one to the expand icon.
        binding.cardThumbnail.setOnClickListener {
            reportButtonPosition()
        }
    }

    /**
     * Converts to Int before formatting, so values above Int.MAX_VALUE wrap.
     */
    private fun formatPoints(value: Long): String = with(viewModel) { value.toInt().formatWithCommas() }

    private fun setupPodAnimation(tierInfo: TierInfo) {
        // Posted so it runs after the next layout pass, when the scroll view and module have
        // sizes; a module already on screen then animates without a scroll.
        binding.scrollView.post {
            updateTierPointsVisibility(
                tierPointsEarnedFormatted = tierInfo.tierPointsEarnedFormatted,
                tierPointsEarned = tierInfo.tierPointsEarned,
                membershipProgression = tierInfo.membershipProgression
            )
        }
    }

    private fun setupOldTierPointsModule(tierInfo: TierInfo) {
        setupPodHeader(tierInfo)
        setupProgressValues(tierInfo)

        // Precondition: setupOldPodView calls this only when progression is not null.
        val membershipProgression = tierInfo.membershipProgression!!

        setupQualifyingFlightText(membershipProgression)
        setupEligibleFlightText(membershipProgression)
        setupTierNeededText(
            membershipProgression,
            tierPointsNeededFormatted = tierInfo.tierPointsNeededFormatted
        )
        // Texts are set before the first visibility check is posted, so they are in place when the
        // animation starts.
        setupPodAnimation(tierInfo)

        binding.tierpointInfo.setOnClickListener {
          viewModel.onTierpointInfo()
        }
    }

    private fun setupPodHeader(tierInfo: TierInfo) {
        // Membership progression state
        binding.tierpointHeader.text = when (tierInfo.membershipProgressionState) {
            TierProgressState.ProgressToNextTier -> {
                context.getString(
                    StringResourceIds.acc_tier_header_progress_to_next_tier,
                    tierInfo.nextTierFormatted
                )
            }

            TierProgressState.RetainedCurrentTier -> {
                context.getString(
                    StringResourceIds.acc_tier_header_retained_current_tier,
                    tierInfo.currentTierFormatted
                )
            }

            TierProgressState.ProgressToRetainCurrentTier -> {
                context.getString(
                    StringResourceIds.acc_tier_header_progress_retain_current_tier,
                    tierInfo.currentTierFormatted
                )
            }

            TierProgressState.AchievedNextTier -> {
                context.getString(
                    StringResourceIds.acc_tier_header_progress_next_tier_achieved,
                    tierInfo.nextTierFormatted
                )
            }
        }
    }

    private fun setupProgressValues(tierInfo: TierInfo) {
        binding.let {
            // Each pod is shown only when its section exists in the progression;
            // animateTierPointProgress reads this visibility to decide whether the pod finishes
            // now.
            it.tierPointsEligibleFlights.root.visibility =
                if (tierInfo.membershipProgression?.eligibleFlights == null) {
                    GONE
                } else {
                    VISIBLE
                }
            it.tierpointFlightsLayout.visibility =
                if (tierInfo.membershipProgression?.flights == null) {
                    GONE
                } else {
                    VISIBLE
                }
        }
    }

    private fun setupQualifyingFlightText(membershipProgression: MembershipProgression) {
        val currentValue = membershipProgression.flights?.collected ?: 0L
        val maxValue = membershipProgression.flights?.required ?: 0L

        // Reaching or passing the target shows the completed text. Missing data is 0 of 0, which
        // also counts as completed with 0.
        binding.tierpointFlightCompleted.text = if (currentValue >= maxValue) {
            context.getString(
                StringResourceIds.acc_tier_flight_completed,
                maxValue
            )
        } else {
            context.getString(
                StringResourceIds.acc_tier_flight,
                currentValue,
                maxValue
            )
        }
    }

    private fun setupEligibleFlightText(membershipProgression: MembershipProgression) {
        val currentValue = membershipProgression.eligibleFlights?.collected ?: 0L
        val maxValue = membershipProgression.eligibleFlights?.required ?: 0L

        // Same rule as the qualifying flight text, using the eligible flights section instead.
        binding.tierPointsEligibleFlights.tierpointEligibleFlightText.text = if (currentValue >= maxValue) {
            context.getString(
                StringResourceIds.acc_tier_eligible_flight_completed,
                maxValue
            )
        } else {
            context.getString(
                StringResourceIds.acc_tier_eligible_flight,
                currentValue,
                maxValue
            )
        }
    }

    fun setupTierNeededText(
        membershipProgression: MembershipProgression,
        tierPointsNeededFormatted: String,
    ) {
        val currentValue = membershipProgression.tierPoints.collected
        val maxValue = membershipProgression.tierPoints.required

        // With 450 collected of 600, 150 remain, so the formatted "needed" value is shown; with
        // 600 or more, the no-more-needed text is shown.
        binding.tierpointNeeded.text = if ((maxValue - currentValue) > 0) {
            context.getString(
                StringResourceIds.acc_tier_circle_more_needed,
                tierPointsNeededFormatted
            )
        } else {
            context.getString(StringResourceIds.acc_tier_circle_no_more_needed)
        }
    }

    fun animateCardThumbnail() {
        binding.cardThumbnail.let { thumbnail ->
            thumbnail.visibility = VISIBLE
            // Starts at 30 percent scale. The overshoot interpolator goes past full size and
            // settles back at 1 over one second.
            thumbnail.scaleX = 0.3f
            thumbnail.scaleY = 0.3f

            thumbnail.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(1000)
                .setInterpolator(OVERSHOOT_INTERPOLATOR)
                .withEndAction {
                    // The end action can run after the view is detached, so the views are changed
                    // only while it is still attached.
                    if (thumbnail.isAttachedToWindow) {
                        // Ensure visibility after animation
                        thumbnail.visibility = VISIBLE
                        binding.expandIcon.visibility = VISIBLE
                    }
                }
        }
    }

    fun reportButtonPosition() {
        // Screen coordinates, not coordinates inside this view, are sent so the card screen can
        // start its animation from where the thumbnail is.
        val location = IntArray(2)
        binding.cardThumbnail.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val width = binding.cardThumbnail.width
        val height = binding.cardThumbnail.height
        viewModel.onLaunchCardActivity(x, y, width, height)
    }

    private fun setCardExpiry(cardExpiryDateFormatted: String) {
        binding.let {
            // An empty date hides both the row and its separator; the old text stays but is not
            // visible.
            val isShow = cardExpiryDateFormatted.isNotEmpty()
            it.cardExpiryLayout.visibility = if (isShow) VISIBLE else GONE
            it.cardExpirySeparator.visibility = if (isShow) VISIBLE else GONE
            if (isShow)
                it.cardExpiry.text = cardExpiryDateFormatted
        }
    }

    private fun setCollectionYearEndDate(collectionYearEndDate: String) {
        binding.let {
            // Same rule as the card expiry: an empty value hides the row and separator.
            val isShow = collectionYearEndDate.isNotEmpty()
            it.collectionYearEndLayout.visibility = if (isShow) VISIBLE else GONE
            it.collectionYearEndSeparator.visibility = if (isShow) VISIBLE else GONE

            if (isShow)
                it.collectionYearEnd.text = collectionYearEndDate
        }
    }

    private fun setHouseholdPoints(householdPointsInp: Long?) {
        binding.let {
            // Both null and 0 hide the row, so a member with no household points sees no row.
            val isShow = householdPointsInp != null && householdPointsInp != 0L
            it.householdPointsLayout.visibility = if (isShow) VISIBLE else GONE
            it.householdPointsSeparator.visibility = if (isShow) VISIBLE else GONE

            if (householdPointsInp != null && householdPointsInp != 0L)
                it.householdPoints.text = with(viewModel) { householdPointsInp.toInt().formatWithCommas() }
        }
    }

    private fun setupThumbnailImage(cardThumbnailDrawableResourceId: Int) {
        // Decoded as a bitmap from resources; the animation that follows may hide the thumbnail
        // until it has run.
        val thumbnailBitmap =
            BitmapFactory.decodeResource(resources, cardThumbnailDrawableResourceId)
        binding.cardThumbnail.setImageBitmap(thumbnailBitmap)
        animateCardAppearance()
    }

    private fun setUpBackgroundImages(id: Int) {
        try {
            // A missing or bad drawable is logged, and the previous background stays.
            binding.backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, id))
        } catch (exception: Exception) {
            logger.exceptionLog(exception)
        }
    }

    private fun setupTierTracker(state: CustomerSummaryViewModel.State.ExecMembershipState) {
        // Removes the listener from the previous render, so repeated renders do not stack scroll
        // handlers.
        scrollListener?.let { binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(it) }
        scrollListener = null
        // A retained tier has no tracker; setupTierForLife shows the retained message instead, and
        // no scroll listener is added.
        if (state.membershipProgressionState == TierProgressState.RetainedCurrentTier) {
            binding.tierPointModule.visibility = GONE
            bindThumbnailClick()
            return
        }

        val newCustomer = featureFlags.savedPaymentCard

        // OLD builds the pod module and NEW inflates the tracker. Each registers a listener that
        // captures this state. OFF leaves scrollListener null.
        when (newCustomer) {
            AccountTier.OLD -> {
                setupOldPodView(state)
                // The listener captures this render's state values, so a later state takes effect
                // only through a new render.
                scrollListener = ViewTreeObserver.OnScrollChangedListener {
                    updateTierPointsVisibility(
                        state.tierPointsEarnedFormatted,
                        state.tierPointsEarned,
                        state.membershipProgression
                    )
                }
                binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            AccountTier.NEW -> {
                setupNewTierTracker(state)
                scrollListener = ViewTreeObserver.OnScrollChangedListener {
                    checkScrollTierPoints(state)
                }
                binding.scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            // The tracker switched off shows neither module.
            AccountTier.OFF -> Unit
        }
        bindThumbnailClick()
    }

    private fun setupOldPodView(state: CustomerSummaryViewModel.State.ExecMembershipState) {

        // Copies the state fields the older module needs into one TierInfo.
        val tierInfo = TierInfo(
            currentTier = state.currentTier,
            currentTierFormatted = state.currentTierFormatted,
            membershipProgressionState = state.membershipProgressionState,
            nextTierFormatted = state.nextTierFormatted,
            membershipProgression = state.membershipProgression,
            tierPointsNeededFormatted = state.tierPointsNeededFormatted,
            tierPointsEarnedFormatted = state.tierPointsEarnedFormatted,
            tierPointsEarned = state.tierPointsEarned
        )
        binding.let {
            // Without progression data the module stays hidden and no pod setup or animation is
            // scheduled.
            if (tierInfo.membershipProgression != null) {
                it.tierPointModule.visibility = VISIBLE
                setupOldTierPointsModule(tierInfo)
            } else {
                it.tierPointModule.visibility = GONE
            }
        }
    }

    private fun setupTierForLife(state: CustomerSummaryViewModel.State.ExecMembershipState) {
        // A lifetime tier comes first. Only when there is none does a retained tier show its
        // header text here.
        state.lifetimeMembershipTier?.let { membershipType ->
            val message = when (membershipType) {
                GoldMembershipType.GoldForLife -> {
                    context.getString(StringResourceIds.acc_tier_gold_life)
                }

                GoldMembershipType.GoldGuestListForLife -> {
                    context.getString(StringResourceIds.acc_tier_gold_guest_life)
                }
            }

            showLifeMessage(message)
        } ?: run {
            if (state.membershipProgressionState == TierProgressState.RetainedCurrentTier) {

                val message = context.getString(
                    StringResourceIds.acc_tier_header_retained_current_tier,
                    state.currentTierFormatted
                )

                showLifeMessage(message)
            }
        }
    }

    fun showLifeMessage(message: String) {
        binding.let {
            // The separator and message are shown together; nothing in the code hides them again.
            it.lifeMessageSeparator.visibility = VISIBLE
            it.lifeMessage.visibility = VISIBLE
            it.lifeMessage.text = message
        }
    }

    /**
     * Fills the text fields and then runs the setup steps. The thumbnail step reads the card
     * animation flag, and the tracker step reads the feature flag, so both depend on the current
     * view model state.
     */
    fun renderTierState(state: CustomerSummaryViewModel.State.ExecMembershipState) {
        with(binding) {
            accountName.text = state.accountName
            emailAddress.text = state.emailAddress
            ecTier.text = state.tierText
            memberNumber.text = state.memberNumber
            aviosPoints.text = state.aviosPointsFormatted
            tierPointsLayout.visibility = VISIBLE
            tierPoints.text = state.tierPointsFormatted

            lifetimePointsLayout.visibility = VISIBLE
            lifetimePointsSeparator.visibility = VISIBLE
            lifetimePoints.text = state.lifetimeTierPointsFormatted

            setupThumbnailImage(state.currentTier.membershipEnum.cardThumbnailDrawableResourceId)
            setUpBackgroundImages(state.currentTier.membershipEnum.bkgDrawableResourceId)
            setupTierForLife(state)
            setupTierTracker(state)
            setHouseholdPoints(state.householdPoints)
            setCollectionYearEndDate(state.collectionYearEndDateFormatted)
            setCardExpiry(state.cardExpiryDateFormatted)
            // The gold theme is applied after all values are set, so it colours the final text,
            // including the life message.
            if (state.currentTier == MembershipTier.GoldGuestList) {
                applyGoldTheme()
            }
            // Rebinds the thumbnail click that setupTierTracker set and adds the expand icon; both
            // report the thumbnail position.
            bindClickListeners()
            // Qualified with the outer class because the with block would otherwise refer to the
            // binding.
            this@CustomerSummaryView.visibility = VISIBLE
        }
    }

    fun bindClickListeners() {
        binding.let {
            it.cardThumbnail.setOnClickListener { reportButtonPosition() }
            it.expandIcon.setOnClickListener { reportButtonPosition() }
        }
    }

    fun applyGoldTheme() {
        // One colour resource is used for every text view and separator listed below.
        val goldGGLColor = getGoldGGLColor()

        // Text elements
        arrayOf(
            binding.accountName, binding.emailAddress, binding.ecTier, binding.memberNumber,
            binding.aviosPoints, binding.aviosLabel, binding.tierPoints, binding.tierPointsLabel,
            binding.lifeMessage, binding.lifetimePointsLabel, binding.lifetimePoints,
            binding.householdPointsLabel, binding.householdPoints, binding.collectionYearEndLabel,
            binding.collectionYearEnd, binding.cardExpiryLabel, binding.cardExpiry
        ).forEach { it.setTextColor(goldGGLColor) }

        // Background elements
        arrayOf(
            binding.cardExpirySeparator, binding.collectionYearEndSeparator,
            binding.householdPointsSeparator, binding.lifetimePointsSeparator, binding.lifeMessageSeparator
        ).forEach { it.setBackgroundColor(goldGGLColor) }

        // Special cases
        binding.cardThumbnail.setImageResource(DrawableIds.thumbnail_ggl_bordered)
        // Clearing the background and padding lets the bordered image fill the thumbnail. It
        // replaces the bitmap from setupThumbnailImage.
        binding.cardThumbnail.background = null
        binding.cardThumbnail.setPadding(0, 0, 0, 0)
    }

    /**
     * Colours the inflated tracker for the gold guest list tier, including views in sections that
     * may be hidden.
     */
    private fun setupGoldTextThemeTracker(binding: TierTrackerBinding) {
        val goldGGLColor = getGoldGGLColor()

        // Set colors for text elements
        arrayOf(
            binding.trackerTitle,
            binding.tierPointsCollected, binding.tierPointsRequired, binding.tierPointsLabel,
            binding.remainingPointsText,
            binding.orText, binding.flightsCollected, binding.flightsRequired, binding.flightsLabel,
            binding.remainingFlightsText, binding.additionalInfoText, binding.baPointsTitle,
            binding.baPointsCollected, binding.baPointsRequired, binding.baPointsLabel,
            binding.baRemainingPointsText,
            binding.baRequirementsText
        ).forEach { it.setTextColor(goldGGLColor) }

        // Tier icon
        binding.tierIcon.setImageResource(DrawableIds.speedmarque_colour_gold)

        // Progress bars
        binding.tierPointsProgressBar.apply {
            // The two linear bars get a tint list, a drawable and a background tint.
            progressTintList = ColorStateList.valueOf(goldGGLColor)
            progressDrawable =
                AppCompatResources.getDrawable(context, DrawableIds.custom_progress_bar_light)
            progressBackgroundTintList =
                ColorStateList.valueOf(context.getColor(ColorIds.mem_ggl_card_tracker_background))
        }

        binding.baPointsProgressBar.apply {
            progressTintList = ColorStateList.valueOf(goldGGLColor)
            progressDrawable =
                AppCompatResources.getDrawable(context, DrawableIds.custom_progress_bar_light)
            progressBackgroundTintList =
                ColorStateList.valueOf(context.getColor(ColorIds.mem_ggl_card_tracker_background))
        }

        binding.flightsProgressBar.apply {
            // The flights bar is coloured through indicator and track setters instead of tint
            // lists.
            setIndicatorColor(goldGGLColor)
            setTrackColor(context.getColor(ColorIds.mem_ggl_card_tracker_background))
        }

        // Backgrounds and borders
        binding.trackerTitle.background =
            AppCompatResources.getDrawable(context, DrawableIds.tier_tracker_title_border)

        binding.trackerCard.setBackgroundColor(context.getColor(DesignColorIds.dl_white))
        binding.tierPointInfoButton.setImageResource(DrawableIds.myaccount_tierpoint_info_blue)
        binding.baPointsLayout.setBackgroundColor(context.getColor(ColorIds.mem_ggl_card_tracker_background))

        // The border is set as a foreground, so it is drawn over the card's contents, not behind
        // them.
        binding.trackerCard.foreground =
            AppCompatResources.getDrawable(context, DrawableIds.tier_tracker_ggl_border)

        binding.flightsTitleLayout.setBackgroundColor(context.getColor(ColorIds.mem_ggl_card_tracker_background))
        binding.flightsProgressLayout.setBackgroundColor(context.getColor(ColorIds.mem_ggl_card_tracker_background))
    }

    /**
     * Shared by both gold theme methods so the summary and the tracker use the same colour.
     */
    private fun getGoldGGLColor(): Int = context.getColor(ColorIds.mem_ggl_card_text_color)


    fun animateCardAppearance() {
        val currentState = viewModel.container.stateFlow.value
        // The animation is skipped only for a tier state that already records it as played; any
        // other state always animates.
        val animationNotShown = currentState !is CustomerSummaryViewModel.State.ExecMembershipState ||
                !currentState.isCardAnimated

        if (animationNotShown) {
            // Hidden at once, so the full-size image does not flash before the scale-up starts.
            binding.cardThumbnail.visibility = View.INVISIBLE
            // The flag is set before the delayed animation, so a render that arrives during the
            // 500 ms does not start it again.
            viewModel.updateCardAnimationState(true)
            // Runs in the lifecycle scope, so the delayed animation is cancelled when the owner is
            // destroyed. Without a lifecycle owner the flag is still set and the thumbnail stays
            // invisible.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                delay(500)
                animateCardThumbnail()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observation starts on attach, because the view tree owners are not available in the
        // constructor.
        observeViewModel()
    }

    companion object {
        /**
         * Shared instances used by every view of this class: the thumbnail overshoot and the tier
         * circle deceleration.
         */
        val OVERSHOOT_INTERPOLATOR = OvershootInterpolator(1.5f)
        val DECELERATE_INTERPOLATOR = DecelerateInterpolator(0.8f)
    }

}
