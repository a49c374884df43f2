/*
 * Fills in an account screen for a member from the AccountSummary singleton and CheckInHelper's
 * current tier: tier name, member type, points, dates, a card thumbnail, and either a
 * lifetime-tier message or a tier points meter. onCreateView sets up the view and wires card taps
 * to a full-screen card activity. onViewCreated then runs the bind steps in sequence. Each step
 * reads its value and shows or hides a label and its layout together. showLifetimeTier decides
 * whether the meter is bound at all; when the meter is not retained, it is checked against the
 * visible scroll region after layout and on every scroll.
 */
package com.ba.mobile.activity.account.fragment

import android.animation.TimeInterpolator
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.activity.account.BarcodeCardActivity
import com.ba.mobile.databinding.MyAccountExecFragBinding
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.MembershipEnum
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import com.ba.mobile.ui.MyScrollView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountSummary
import unnamed.AnalyticsTracker
import unnamed.AppSection
import unnamed.ContextDataKey
import unnamed.CheckInHelper
import unnamed.ErrorLogger as CrashLogger
import unnamed.DateUtils
import unnamed.R_integer
import unnamed.R_string
import unnamed.AppScreen
import unnamed.TextUtils2

/**
 * Uses members not declared here, such as scrollView, setupView, bindBackground and
 * getTierTitleTextSize, which come from MyAccountFragment.
 */
class MyAccountExecFragment : MyAccountFragment() {
    
    // Delegated property for view binding
    private val binding: MyAccountExecFragBinding by FragmentViewBindingDelegate<MyAccountExecFragBinding>(
        this,
        MyAccountExecFragBinding::c
    )
    /**
     * Fetched once when the fragment is constructed, so every bind method reads whatever
     * AccountSummary holds at the moment it runs.
     */
    private val accountManager: AccountSummary = AccountSummary.getInstance()
    /**
     * Set on the first thumbnail bind and never reset, so a later view for the same fragment
     * instance shows the card without replaying the scale-in animation.
     */
    private var thumbnailAnimated: Boolean = false

    /**
     * Scroll the Tier Point View into view
     */
    private fun scrollTierPointIntoView() {
        try {
            // The check runs only while the meter is shown and isTierAttention is false; any
            // exception is logged and swallowed, so a failure here does not break scrolling.
            if (binding.tierPointView.isVisible && !binding.tierPointView.isTierAttention()) {
                // Get the Visible Scroll Region
                val scrollRegionRect = Rect(
                    scrollView.scrollX,
                    scrollView.scrollY,
                    scrollView.scrollX + scrollView.width,
                    scrollView.scrollY + scrollView.height
                )
                // Get the Points Meter Region
                val desiredRegionRect = Rect(
                    binding.tierPointView.left,
                    binding.tierPointView.top,
                    binding.tierPointView.left + binding.tierPointView.width,
                    binding.tierPointView.top + binding.tierPointView.height
                )
                // The meter's rect uses its left and top within its parent;
                // checkVisibilityAndAnimate compares the two rects and decides what to animate.
                binding.tierPointView.checkVisibilityAndAnimate(scrollRegionRect, desiredRegionRect)
            }
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }
    }

    /**
     * When a user is Gold for Life or a lifetime Gold Guest List member, show the lifetime
     * tier message.
     *
     * @return True if the Life Tier was shown or false otherwise
     */
    private fun showLifetimeTier(): Boolean {
        // Declared outside the first try block so the second block can pick which lifetime message
        // to show.
        var isGoldMember = false
        try {
            val lifetimePoints = accountManager.lifetimeTierPoints
            // An empty value means there is no lifetime data, so the message is hidden and false
            // tells the caller to bind the meter instead.
            if (lifetimePoints.length <= 0) {
                showTierMessage(false, "")
                return false
            }
            if (CheckInHelper.getMembershipTier() != MembershipEnum.GOLD && 
                CheckInHelper.getMembershipTier() != MembershipEnum.GOLD_GUEST_LIST
            ) {
                showTierMessage(false, "")
                return false
            }
            // A non-numeric value throws here; the catch at the end of this block logs it and
            // returns false without touching the tier message.
            val lifetimeTierPoints = accountManager.lifetimeTierPoints.toInt()
            val retentionPointsLife = resources.getInteger(R_integer.acc_points_for_lifetime_gold)
            val retentionPointsGGL = resources.getInteger(R_integer.acc_points_for_lifetime_ggl)
            // For example, if acc_points_for_lifetime_gold were 35000, a GOLD member with 40000
            // lifetime tier points qualifies, while a GOLD member with 30000 leaves both flags
            // false.
            isGoldMember = lifetimeTierPoints >= retentionPointsLife && 
                              CheckInHelper.getMembershipTier() == MembershipEnum.GOLD
            // Guest-list life is tested only when gold life failed, and only against the separate
            // GGL threshold for GOLD_GUEST_LIST members.
            val isLifeGuestList = !isGoldMember && lifetimeTierPoints >= retentionPointsGGL && 
                                 CheckInHelper.getMembershipTier() == MembershipEnum.GOLD_GUEST_LIST
            if (!isGoldMember && !isLifeGuestList) {
                showTierMessage(false, "")
                return false
            }
        } catch (e: Exception) {
            CrashLogger.logException(e)
            return false
        }
        // Once the member qualifies, the method returns true even if the string lookup below
        // fails, so the caller still skips the meter.
        try {
            if (isGoldMember) {
                val lifetimeTierDesc = resources.getString(R_string.acc_tier_gold_life)
                showTierMessage(true, lifetimeTierDesc)
            }
            else {
                val lifetimeTierDesc = resources.getString(R_string.acc_tier_gold_guest_life)
                showTierMessage(true, lifetimeTierDesc)
            }
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }
        return true
    }

    /**
     * Display the full screen view of the card
     */
    private fun openEcCard() {
        try {
            // The thumbnail's on-screen position and size go out under four keys built from
            // SCREEN_POSITION.key plus a suffix; BarcodeCardActivity must read the same four keys.
            val intent = Intent(activity, BarcodeCardActivity::class.java)
            val screenPos = IntArray(2)
            binding.cardThumbnail.getLocationOnScreen(screenPos)
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", screenPos[0])
                .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", screenPos[1])
                .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".width", binding.cardThumbnail.width)
                .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", binding.cardThumbnail.height)
            requireActivity().startActivity(intent)
            // Zero resources for both the enter and exit animation turn off the default window
            // transition for this activity start.
            requireActivity().overridePendingTransition(0, 0)
        } catch (e: Exception) {
            CrashLogger.logException(e)
        }
    }

    /**
     * Bind the Member details from AccountSummary to the fragment view
     */
    private fun bindMemberDetails() {
        // Member tier
        binding.tierTitle.text = CheckInHelper.getMembershipTierName()
        // The text size is chosen from the tier name itself by getTierTitleTextSize.
        binding.tierTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTierTitleTextSize(CheckInHelper.getMembershipTierName()))

        // Member name
        binding.memberName.text = accountManager.memberName

        // Member Type
        if (CheckInHelper.getMembershipTier() == MembershipEnum.PREMIER) {
            // Premier is tested first, so it wins over the guest-list flag. Guest list is
            // formatted with the raw enum constant name GOLD_GUEST_LIST, while other types are
            // title-cased.
            binding.memberType.text = getString(R_string.acc_prem_member)
        }
        else if (accountManager.isGuestList) {
            binding.memberType.text =
                getString(R_string.acc_ec_member_type, MembershipEnum.GOLD_GUEST_LIST.name)
        }
        else {
            binding.memberType.text = getString(R_string.acc_ec_member_type,
                TextUtils2.toTitleCase(accountManager.membershipType.name))
        }

        // Member Ref
        if (accountManager.membershipNumberOrUsername.isNotEmpty()) {
            // When the value is empty, memberRef keeps the text it already has.
            binding.memberRef.text = accountManager.membershipNumberOrUsername
        }

        // Life Points
        val lifeTierPoints = accountManager.lifetimeTierPoints
        // The label and its layout are toggled together, so neither shows on its own.
        if (lifeTierPoints.isNotEmpty()) {
            binding.lifetimeTierPointsLabel.isVisible = true
            binding.lifetimeTierPointsLayout.isVisible = true
            binding.lifetimeTierPoints.text = accountManager.formatPoints(lifeTierPoints)
        }
        else {
            binding.lifetimeTierPointsLabel.isVisible = false
            binding.lifetimeTierPointsLayout.isVisible = false
        }
    }

    /**
     * Bind the Points from AccountSummary to the fragment view
     */
    private fun bindPoints() {
        val points = accountManager.points
        // When points are empty, the points view keeps its existing text rather than being
        // cleared.
        if (points.isNotEmpty()) {
            binding.points.text = accountManager.formatPoints(points)
        }
    }

    /**
     * Bind the Membership ends date from AccountSummary to the fragment view
     */
    private fun bindMembershipEnds() {
        val membershipEnds = accountManager.membershipEnds
        if (membershipEnds.isNotEmpty()) {
            binding.membershipEndsLabel.isVisible = true
            // The stored string is parsed with DateUtils.parse, passing the current time, and is
            // shown through toDisplayString.
            val formattedDate = DateUtils.parse(accountManager.membershipEnds, DateUtils.now())
            binding.membershipEnds.text = formattedDate.toDisplayString()
            binding.membershipEndsLayout.isVisible = true
        }
        else {
            binding.membershipEndsLabel.isVisible = false
            binding.membershipEndsLayout.isVisible = false
        }
    }

    /**
     * Bind the collection year end date from AccountSummary, For Premier it is hidden
     */
    private fun bindCollectionYearEnd() {
        // Premier members never see the collection year end, whatever date AccountSummary holds.
        if (CheckInHelper.getMembershipTier() == MembershipEnum.PREMIER) {
            binding.collectionYearEndLabel.isVisible = false
            binding.collectionYearEndLayout.isVisible = false
        }
        else {
            if (accountManager.collectionYearEndDate.isNotEmpty()) {
                binding.collectionYearEndLabel.isVisible = true
                binding.collectionYearEndLayout.isVisible = true
                val formattedDate = DateUtils.parse(accountManager.collectionYearEndDate, DateUtils.now())
                binding.collectionYearEnd.text = formattedDate.toDisplayString()
            }
            else {
                binding.collectionYearEndLabel.isVisible = false
                binding.collectionYearEndLayout.isVisible = false
            }
        }
    }

    /**
     * Each scroll event re-runs the meter visibility check against the new scroll position.
     */
    override fun onScrollChanged(scrollView: MyScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(scrollView, x, y, oldX, oldY)
        scrollTierPointIntoView()
    }

    /**
     * Bind the Lifetime points from AccountSummary to the fragment view
     */
    private fun bindLifetimePoints() {
        val lifetimePoints = accountManager.lifetimePoints
        // Both a lifetime tier and a non-empty value are required; either missing hides the row.
        if (accountManager.hasLifetimeTier() && lifetimePoints.isNotEmpty()) {
            binding.lifetimePointsLabel.isVisible = true
            binding.lifetimePointsLayout.isVisible = true
            binding.lifetimePoints.text = accountManager.formatPoints(lifetimePoints)
        }
        else {
            binding.lifetimePointsLabel.isVisible = false
            binding.lifetimePointsLayout.isVisible = false
        }
    }

    /**
     * Bind the Tier Points and Descriptions from AccountSummary to the fragment view, When the
     * Member is retained also show the retained view
     */
    private fun bindTierPointView() {
        // showTierMessage(false, ...) shows only the meter layout, not the meter itself, so the
        // meter is made visible here before it is set up.
        if (!binding.tierPointView.isVisible) {
            binding.tierPointView.isVisible = true
        }
        binding.tierPointView.setupTierPointView(accountManager)
        // A retained member gets a message instead of the scroll check, with separate wording for
        // guest-list members.
        if (binding.tierPointView.isRetained()) {
            // Show the retained view
            binding.retainedMessage.isVisible = true
            if (accountManager.isGuestList) {
                binding.retainedMessage.setText(R_string.acc_tier_gold_guest_retained)
            } else {
                binding.retainedMessage.setText(R_string.acc_tier_gold_retained)
            }
        }
        else {
            // Otherwise try to bring the points meter into view after a moment
            scrollView.post {
                // Posting defers the check until after layout, when the meter's position and size
                // are measured; before that they may still be zero.
                scrollTierPointIntoView()
            }
        }
    }

    /**
     * Bind the thumbnail image
     */
    private fun bindThumbnailImage() {
        val membershipType = accountManager.membershipType
        if (accountManager.membershipType != null) {
            
            // Set thumnail image in card. If we're in gold and GGL, change to a GGL card.
            val membership = if (membershipType == MembershipEnum.GOLD && accountManager.isGuestList) 
                // A GOLD member on the guest list gets the guest-list card image; any other type
                // uses its own thumbnail resource.
                MembershipEnum.GOLD_GUEST_LIST else membershipType
            binding.cardThumbnail.setImageBitmap(
                BitmapFactory.decodeResource(
                    resources,
                    membership.cardThumbnailDrawableResourceId
                )
            )
            // Animate in the newly bound image the first time it is bound
            if (!thumbnailAnimated) {
                thumbnailAnimated = true
                // INVISIBLE rather than GONE keeps the card's layout space, so the screen does not
                // shift when the card appears.
                binding.cardThumbnail.visibility = View.INVISIBLE
                // The coroutine is tied to the view's lifecycle, so it is cancelled if the view is
                // destroyed during the 500 ms delay.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500) // Small delay for effect
                    binding.cardThumbnail.isVisible = true
                    // The card grows from 30% to full size over 1000 ms; the overshoot
                    // interpolator briefly carries it past 1.0 before it settles.
                    binding.cardThumbnail.scaleX = 0.3f
                    binding.cardThumbnail.scaleY = 0.3f
                    binding.cardThumbnail.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(1000)
                        .setInterpolator(OVERSHOOT_INTERPOLATOR)
                        .withEndAction {
                            // The end action can run after the fragment has been detached, so the
                            // views are touched only while it is still added; cardLabel is
                            // revealed only here.
                            if (isAdded) { // Check if the fragment is still attached
                                binding.cardThumbnail.isVisible = true
                                binding.cardLabel.visibility = View.VISIBLE
                            }
                        }
                }
            }
        }
    }

    /**
     * Bind the points and to points icon row from AccountSummary, For Premier there are no
     * points to show.
     */
    private fun bindPointsRow() {
        // Premier has no points to the next tier, so the row is hidden; otherwise the
        // pointsToNextTier string is shown as it is.
        if (CheckInHelper.getMembershipTier() == MembershipEnum.PREMIER) {
            binding.pointsToNextTierRow.isVisible = false
        } else {
            binding.pointsToNextTierRow.visibility = View.VISIBLE
            binding.pointsToNextTier.text = accountManager.pointsToNextTier
        }
    }

    /**
     * Show the Tier Message Layout
     *
     * @param show True to show the layout or false to hide it
     */
    private fun showTierMessage(show: Boolean, tierMessage: String) {
        // Showing the message hides the meter, its layout and any retained message, so only one of
        // them is on screen.
        if (show) {
            binding.tierPointView.isVisible = false
            binding.tierMeterLayout.isVisible = false
            binding.retainedMessage.isVisible = false
            binding.tierMessage.isVisible = true
            binding.tierMessage.text = tierMessage
        }
        else {
            // Hiding the message restores only the meter layout; bindTierPointView makes the meter
            // itself visible.
            binding.tierMeterLayout.visibility = View.VISIBLE
            binding.tierMessage.isVisible = false
        }
    }

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is first read here, and the root is prepared by setupView before it is
        // returned.
        setupView(binding.root)
        bindBackground(true)
        binding.cardThumbnail.setOnClickListener { openEcCard() }
        // Both the thumbnail and its label open the same full-screen card.
        binding.cardLabel.setOnClickListener { openEcCard() }
        return binding.root
    }

    /**
     * @see Fragment.onResume
     */
    override fun onResume() {
        super.onResume()
        // Sends the section and screen joined by a colon, using the two properties overridden
        // below.
        AnalyticsTracker.track("${appSection.appSection}: ${screenState.screenState}")
    }

    /**
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Member details come first, and showLifetimeTier must run before the meter, since its
        // result decides whether bindTierPointView runs.
        bindMemberDetails()

        bindThumbnailImage()
        bindBackground(true)

        bindPoints()
        bindPointsRow()
        if (!showLifetimeTier()) {
            // Show the Tier Meter
            bindTierPointView()
        }
        bindLifetimePoints()
        bindCollectionYearEnd()
        bindMembershipEnds()
        bindCollectionYearEnd()
    }

    override val appSection: AppSection
        get() = AppSection.MY_ACCOUNT

    override val screenState: AppScreen
        get() = AppScreen.DETAILS

    /**
     * Adds the sales-flow key, with the value "My Account", to the map returned by the parent,
     * then returns that same map.
     */
    override val contextData: MutableMap<String, Any?>
        get() {
            val data = super.contextData

            data[ContextDataKey.SALES_FLOW.contextDataKey] = "My Account"
            return data
        }

    /**
     * A single interpolator with tension 1.5 is shared by all instances for the thumbnail
     * animation.
     */
    companion object {
        // Define the overshoot effect interpolator
        private val OVERSHOOT_INTERPOLATOR: TimeInterpolator = OvershootInterpolator(1.5f)
    }
}
