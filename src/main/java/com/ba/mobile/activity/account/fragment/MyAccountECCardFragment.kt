/*
 * Shows the member's loyalty card full screen, animating it out of the smaller card it was opened
 * from. On view creation it styles the card by membership tier and fills in the title, number,
 * points and end date. When AccountSummary holds no barcode, it fetches one through a captcha gate
 * and GetBarcodeTaskLoader. After layout, the card's on-screen position is compared with origin
 * bounds from the launching intent to get a start offset and scale. The entry animation undoes
 * these, and the exit animation replays them before finishing the activity; only after entry and
 * its shine sweep is the close button wired.
 */
package com.ba.mobile.activity.account.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.Toast

import androidx.core.graphics.scale
import androidx.core.view.WindowCompat

import com.ba.mobile.activity.MyActivity
import com.ba.mobile.activity.account.MyAccountECCardActivity
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.json.membershipbarcode.MembershipBarcodeResponse
import com.ba.mobile.connect.oauth.OAuthCaptchaManager
import com.ba.mobile.connect.task.GetBarcodeTaskLoader
import com.ba.mobile.databinding.MyAccountEccardFragBinding
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.MembershipEnum
import com.ba.mobile.helpers.FragmentViewBindingDelegate

import dagger.hilt.android.AndroidEntryPoint

import unnamed.AccountSummary
import unnamed.AnalyticsTracker
import unnamed.AppSection
import unnamed.CheckInHelper
import unnamed.DeviceCapability
import unnamed.CaptchaGate
import unnamed.CaptchaResponse
import unnamed.CaptchaServerCallback
import unnamed.DateUtils
import unnamed.DialogHelper
import unnamed.ErrorReporter
import unnamed.Logger
import unnamed.MessageDialogHelper
import com.ba.mobile.R
import unnamed.ScreenSizeHelper
import unnamed.AppScreen
import unnamed.NoOpRefreshListener
import unnamed.RefreshCallbacks
import unnamed.SessionManager

@AndroidEntryPoint
class MyAccountECCardFragment : Hilt_MyAccountECCardFragment() {

    /**
     * The delegate inflates the layout on first access, so onCreateView returning binding.root is
     * what creates the view hierarchy.
     */
    private val binding by FragmentViewBindingDelegate(this, MyAccountEccardFragBinding::inflate)

    private val accountManager : AccountSummary = AccountSummary.getInstance()

    /**
     * Origin card bounds in screen pixels, read from the launching intent; each defaults to 0 when
     * its extra is absent.
     */
    private var screenTop = 0
    private var screenLeft = 0
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Derived once in onPreDraw and shared by the entry and exit animations, so closing returns
     * the card to exactly where it came from.
     */
    private var cardTranslationX = 0
    private var cardTranslationY = 0
    private var startScaleX = 0f
    private var startScaleY = 0f
    /**
     * Set when closing starts so a late entry end action does nothing.
     */
    private var isExiting = false

    /**
     * Both callbacks report through a short Toast or by rendering; onSuccess reads the barcode
     * from accountManager rather than from the response passed in.
     */
    private val barcodeCallback : RefreshCallbacks<MembershipBarcodeResponse>
     = object : RefreshCallbacks<MembershipBarcodeResponse>() {

        override fun onError(errorCode: String?, errorMessage: String?) {
            Logger.e(
                "%s %s : %s", getString(R.string.acc_retrieve_barcode_error), errorCode.toString(), errorMessage.toString()
            )

            Toast.makeText(activity, getString(R.string.acc_retrieve_barcode_error), Toast.LENGTH_SHORT).show()
        }

        override fun onSuccess(response: MembershipBarcodeResponse) {
            loadBackgroundImage()
        }

    }

    /**
     * handleExtras receives this fragment before the view is returned, while binding.root triggers
     * inflation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        (activity as MyAccountECCardActivity).handleExtras(
            this
        )

        return binding.root
    }

    override val appSection: AppSection = AppSection.MY_ACCOUNT

    override val screenState: AppScreen = AppScreen.VIEW_MY_CARD

    /**
     * Tracks the section and screen pair on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AppSection.MY_ACCOUNT.appSection+": "+AppScreen.VIEW_MY_CARD.screenState)
    }

    /**
     * Styling and binding run before captureStartPosition, so the card is fully dressed when its
     * pre-draw listener measures it and starts the entry animation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (accountManager.barcode == null) {
            if (!CaptchaGate.isCaptchaRequired()) {
                CaptchaGate.register(captchaCallback)
            } else {
                loadBarcode()
            }
        }

        applyMembershipStyle()
        bindCard()
        captureStartPosition()
        // Drawing behind the system bars lets the scrim and card cover the whole window.
        val window = requireActivity().window
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }

    }

    /**
     * Declared below onViewCreated but initialised at construction, so it already exists when
     * onViewCreated registers it.
     */
    private val captchaCallback : CaptchaServerCallback<CaptchaResponse>
    = object : CaptchaServerCallback<CaptchaResponse> {

        override fun onError(errorCode: String, errorMessage: String?) {
            // A message, when present, is shown in a message dialog; otherwise only the error code
            // drives a generic error dialog.
            errorMessage?.let {
                MessageDialogHelper.showDialog(context, errorCode, errorMessage)
            } ?: run {
                DialogHelper.showErrorDialog(errorCode, context)
            }
        }

        override fun onCaptchaRequired() {
            // Hands this same callback, with the context, to OAuthCaptchaManager.
            OAuthCaptchaManager.getInstance().registerCallback(context, this)
        }

        override fun onSuccess(captchaResponse: CaptchaResponse) {
            loadBarcode()
        }

    }

    /**
     * Must run after the card has content, since the listener measures the card on its first
     * pre-draw pass.
     */
    private fun captureStartPosition() {
        // Screen bounds of the card the activity was opened from
        val key = IntentExtraEnum.SCREEN_POSITION.key
        val intent = requireActivity().intent
        screenTop = intent.getIntExtra("$key.top", 0)
        screenLeft = intent.getIntExtra("$key.left", 0)
        screenWidth = intent.getIntExtra("$key.width", 0)
        screenHeight = intent.getIntExtra("$key.height", 0)

        binding.card.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                // Removed straight away so the measurement and entry animation happen once;
                // returning true lets that frame draw.
                binding.card.viewTreeObserver.removeOnPreDrawListener(this)

                val loc = IntArray(2)
                binding.card.getLocationOnScreen(loc)  // final on-screen position of the card

                // Example: origin left 100 and card left 40 give a start offset of 60 px; origin
                // width 300 over a 900 px card gives a start scale of about 0.33. Missing extras
                // give scale 0, collapsing the card at start.
                cardTranslationX = screenLeft - loc[0]
                cardTranslationY = screenTop - loc[1]
                startScaleX = screenWidth.toFloat() / binding.card.width
                startScaleY = screenHeight.toFloat() / binding.card.height
                runEntryAnimation()

                return true
            }
        })
    }

    /**
     * The barcode image is drawn only when one is already cached; otherwise barcodeCallback draws
     * it once loading succeeds.
     */
    private fun bindCard() {
        bindTitle()
        if (accountManager.barcode != null) {
            loadBackgroundImage()
        }

        bindMembershipNumber()
        bindAviosPoints()
        bindMembershipEnds()
    }

    fun bindTitle() {
        binding.title.text = CheckInHelper.getMembershipTierName()
    }

    fun bindAviosPoints() {
        // An empty points value leaves whatever text the layout supplies.
        if (accountManager.aviosPoints.isNotEmpty()) {
            binding.avios.text = accountManager.formatPoints(accountManager.aviosPoints)
        }
    }

    /**
     * End label and date are shown or hidden together, so neither appears alone.
     */
    fun bindMembershipEnds() {
        if (accountManager.membershipEnds.isNotEmpty()) {
            binding.membershipEndLabel.visibility = View.VISIBLE
            binding.membershipEndDate.visibility = View.VISIBLE
            val endDate = accountManager.membershipEnds
            val membershipEndDate = DateUtils.parse(endDate, DateUtils.today())
            binding.membershipEndDate.text = membershipEndDate.format()
        } else {
            binding.membershipEndDate.visibility = View.GONE
            binding.membershipEndLabel.visibility = View.GONE
        }
    }

    /**
     * Returns the shine opacity for a tier, for example 0.4 for SILVER; tiers not listed get 0, so
     * no shine shows.
     */
    fun getMembershipScale(membershipType: MembershipEnum): Float {
        var scale = 0.0f
        try {
            when (membershipType) {
                MembershipEnum.BLUE, MembershipEnum.BRONZE -> scale = 0.2f
                MembershipEnum.SILVER -> scale = 0.4f
                MembershipEnum.GOLD, MembershipEnum.GOLD_GUEST_LIST -> scale = 0.3f
                MembershipEnum.PREMIER -> scale = 0.1f
                else -> {}
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        return scale
    }

    fun bindMembershipNumber() {
        if (accountManager.membershipNumber.isNotEmpty()) {
            binding.membershipNumber.text = getString(R.string.acc_membership_number, accountManager.membershipNumber)
        }
    }

    /**
     * The no-op listener means progress is not shown; results arrive only through barcodeCallback.
     * The activity must be a MyActivity or the cast throws.
     */
    private fun loadBarcode() {
        GetBarcodeTaskLoader(NoOpRefreshListener.forActivity(activity as MyActivity), barcodeCallback, ServerServiceEnum.MEMBERSHIP_BARCODES, SessionManager.get())
            .startLoading()
    }

    /**
     * Decodes the Base64 barcode and scales it to the card size; if the bytes are not a valid
     * image BitmapFactory returns null and the view is left unchanged.
     */
    private fun loadBackgroundImage() {
        if (!DeviceCapability.supportsBitmapScaling()) return
        val decodedString = Base64.decode(accountManager.barcode, Base64.DEFAULT)
        val srcBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

        val targetSize: android.util.Size = ScreenSizeHelper.getCardSize(this@MyAccountECCardFragment)

        srcBitmap?.let { it ->
            val scaledBitmap = it.scale(targetSize.width, targetSize.height)
            val drawable: Drawable = BitmapDrawable(resources, scaledBitmap)
            binding.barcode.setImageDrawable(drawable)
        }
    }

    fun applyMembershipStyle() {
        // GOLD members on the guest list use the GOLD_GUEST_LIST resources for colour, background
        // and logo.
        var membership = accountManager.membership
        if (membership != null) {
            if (membership == MembershipEnum.GOLD && accountManager.isGuestList) {
                membership = MembershipEnum.GOLD_GUEST_LIST
            }

            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, getCardTextSize(CheckInHelper.getMembershipTierName()))
            val textColor = resources.getColor(membership.cardTextColorResourceId, null)

            // Only bronze cards override text colours; other tiers keep the layout's colours.
            if (membership == MembershipEnum.BRONZE) {
                binding.title.setTextColor(textColor)
                binding.title.setTextColor(textColor)
                binding.membershipEndLabel.setTextColor(textColor)
                binding.membershipEndDate.setTextColor(textColor)
                binding.avios.setTextColor(textColor)
                binding.aviosLabel.setTextColor(textColor)
            }

            binding.cardContent.setBackgroundResource(membership.ecCardBackgroundResourceId)
            binding.logo.setBackgroundResource(membership.ecLogoResourceId)

            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.mutate()

            //Set corner radius of 60
            val cornerRadius = 60f

            // Eight values because each of the four corners takes an x and a y radius, all 60 px
            // here.
            shape.cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius
            )
            //Bronze cards get a white background
            if (membership == MembershipEnum.BRONZE){
                shape.setColor(resources.getColor(R.color.white, null))
            }else{
                shape.setColor(resources.getColor(membership.colorResource, null))
            }

            binding.card.background = shape
        }

    }

    private fun runEntryAnimation() {

        // Pivot at the top-left corner means scaling keeps that corner fixed, so the translation
        // alone lines it up with the origin card.
        binding.card.pivotX = 0f
        binding.card.pivotY = 0f
        binding.card.scaleX = startScaleX
        binding.card.scaleY = startScaleY
        binding.card.translationX = cardTranslationX.toFloat()
        binding.card.translationY = cardTranslationY.toFloat()
        binding.scrim.alpha = 0f

        binding.card.translationX = cardTranslationX.toFloat()
        binding.card.translationY = cardTranslationY.toFloat()

        val membership = accountManager.membership
        // Shine starts at the tier's opacity and 50 px left, ready for the sweep after entry.
        binding.shine.alpha = membership?.let { getMembershipScale(it) } ?: 0f
        binding.shine.translationX = binding.shine.translationX - 50

        // Scale and offset both animate to identity over 600 ms, with the overshoot making the
        // card briefly pass its final place.
        binding.card.animate()
            .setDuration(600L)
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .setInterpolator(overshootInterpolator)
            .withEndAction { onEntryAnimationEnd() }

        binding.scrim.animate()
            .setDuration(600L)
            .alpha(1f)
            .setInterpolator(decelerateInterpolator)

    }

    private fun onEntryAnimationEnd() {
        // Skips the shine and close wiring if closing has begun or the fragment is no longer
        // attached.
        if (isExiting || !isAdded) return

        val cardLoc = IntArray(2)
        binding.card.getLocationOnScreen(cardLoc)

        // The close button works only from here, 100 ms into the sweep, so exit cannot begin
        // during entry.
        binding.shine.postDelayed({
            binding.shineOverlay.visibility = View.VISIBLE
            binding.closeButton.setOnClickListener { onCloseClicked() }
        }, 100)

        // Sweep the shine across the whole card width
        binding.shine.animate()
            .setDuration(800L)
            .translationXBy(binding.card.width.toFloat())
            .withEndAction {
                binding.shineOverlay.visibility = View.GONE
            }

    }

    private fun onCloseClicked() {
        startExitAnimation()
    }

    /**
     * Reverses entry using the stored start values; the scrim waits 200 ms then fades over 400 ms,
     * ending with the card at 600 ms.
     */
    private fun startExitAnimation() {
        isExiting = true
        binding.card.animate()
            .setDuration(600L)
            .scaleX(startScaleX)
            .scaleY(startScaleY)
            .translationX(cardTranslationX.toFloat())
            .translationY(cardTranslationY.toFloat())
            .setInterpolator(decelerateInterpolator)
            .withEndAction { onExitAnimationEnd() }

        binding.scrim.animate()
            .setStartDelay(200L)
            .setDuration(400L)
            .alpha(0f)
            .setInterpolator(decelerateInterpolator)
    }

    /**
     * Exceptions, such as when the fragment is detached so requireActivity throws, are reported
     * rather than crashing.
     */
    private fun onExitAnimationEnd() {
        try {
            requireActivity().finish()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
    companion object {
        /**
         * Shared by the scrim fades and the card's exit movement.
         */
        private val decelerateInterpolator = DecelerateInterpolator()

        // Overshoot — card bounces slightly past final position before settling
        private val overshootInterpolator = OvershootInterpolator(1.2f)
    }
}
