/*
 * Shows a membership card with tier styling and a CODE_128 barcode, driven by states from a view
 * model found when the view is attached. On attach, the view looks up the view-tree lifecycle and
 * view-model-store owners, gets BarcodeCardViewModel and passes each state to renderState. A
 * membership state makes the card visible, fills text, colors and accessibility labels, then draws
 * the barcode as a bitmap the size of the image view, waiting for layout if needed. An error state
 * shows a dialog and a loading state hides the card. The close button, overlay and dialog actions
 * all call the view model's onCloseButton.
 */
package com.ba.mobile.activity.barcode.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

import com.ba.mobile.customersummary.ui.CustomerSummaryFragment
import com.ba.mobile.ui.dlcomponents.showAlertDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

import unnamed.BarcodeCardViewBinding
import unnamed.AlertDialogParams
import unnamed.R
import unnamed.observe
import unnamed.toTitleCase

class BarcodeCardView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Assigned in bindViewModel only when both view-tree owners are found; every click handler
     * below reads it, so they depend on that assignment having run.
     */
    lateinit var viewModel: BarcodeCardViewModel
    /**
     * Inflated and attached to this layout at construction, so child views exist before
     * onAttachedToWindow configures them.
     */
    val binding = BarcodeCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Binding waits for attach because the view-tree owner lookups walk up the parent chain, which
     * exists only once the view is in a hierarchy.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bindViewModel()
        setupAccessibility()
    }

    private fun bindViewModel() {
        val viewModelStoreOwner: ViewModelStoreOwner? = findViewTreeViewModelStoreOwner()
        val lifecycleOwner: LifecycleOwner? = findViewTreeLifecycleOwner()
        lifecycleOwner?.let {
            viewModelStoreOwner?.let {
                // The provider returns one instance per store owner, so this view shares state
                // with anything else that asks the same owner for BarcodeCardViewModel.
                viewModel = ViewModelProvider(it)[BarcodeCardViewModel::class.java]
                // renderState is passed as the state callback, scoped to the found lifecycle
                // owner.
                viewModel.observe(lifecycleOwner, onState = ::renderState)
            }
        }
    }

    private fun setupAccessibility() {
        // Adds a click action to the root's accessibility node, labelled with the close string, so
        // accessibility services present activating the card as closing it.
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        context.getString(R.string.close)
                    )
                )
            }
        })

        binding.closeButton.apply {
            isFocusable = true
            isClickable = true
            contentDescription = context.getString(R.string.close)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            setOnClickListener { viewModel.onCloseButton() }
        }

        binding.cardContainer.apply {
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        binding.dismissOverlay.apply {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        // Raises these views within their parent's drawing order; the close button is raised last,
        // so it ends above the card container.
        binding.cardContainer.bringToFront()
        binding.closeButton.bringToFront()
    }

    private fun showErrorDialog(errorMessage: String) {
        val model =
            AlertDialogParams(
                messageText = errorMessage,
                primaryButtonText = context.getString(R.string.close).toTitleCase(),
                onPrimaryClick = { viewModel.onCloseButton() },
                closeAction = { viewModel.onCloseButton() },
                tag = CustomerSummaryFragment.tag
            )
        this.showAlertDialog(model)
    }

    fun renderState(state: BarcodeCardViewModel.State) {
        // Covers the three state cases shown; ErrorState leaves the card's visibility as it was.
        when (state) {
            is BarcodeCardViewModel.State.MembershipBarcodeState -> {
                visibility = VISIBLE
                renderContent(state)
            }

            is BarcodeCardViewModel.State.ErrorState -> {
                showErrorDialog(state.errorMessage)
            }

            is BarcodeCardViewModel.State.LoadingState -> {
                // GONE takes the card out of layout, so a later membership state triggers a new
                // layout and bindBarcodeImage may take its deferred path.
                visibility = GONE
            }
        }
    }

    fun renderContent(state: BarcodeCardViewModel.State.MembershipBarcodeState) {
        // A null theme resolves the color resource without theme attributes.
        val textColor = resources.getColor(state.tier.cardTextColorResourceId, null)
        val tierColor = resources.getColor(state.tier.colorResource, null)
        binding.cardBackground.setBackgroundResource(state.tier.ecCardBackgroundResourceId)
        binding.ecLogo.setImageResource(state.tier.ecLogoResourceId)
        binding.ecLogo.apply {
            contentDescription = this@BarcodeCardView.context.getString(R.string.ba_logo_description)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            isFocusable = true
        }
        // The acc_name format gets title, first and last name as three arguments; their order and
        // spacing come from the string resource.
        val fullName =
            context.getString(
                R.string.acc_name,
                state.accountName.title,
                state.accountName.firstName,
                state.accountName.lastName
            )
        binding.memberName.apply {
            text = fullName
            // Prefixing the label makes screen readers read "label: name" rather than the bare
            // name.
            contentDescription =
                "${this@BarcodeCardView.context.getString(R.string.member_name_label)}: $fullName"
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        binding.memberNameLabel.apply {
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        binding.membershipNumber.apply {
            text = state.membershipNumber
            contentDescription =
                "${this@BarcodeCardView.context.getString(R.string.membership_number_label)}: ${state.membershipNumber}"
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        binding.membershipNumberLabel.apply {
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        binding.tierName.apply {
            text = state.tier.tierName
            contentDescription =
                this@BarcodeCardView.context.getString(R.string.accessibility_logo_text, state.tier.tierName)
            isFocusable = true
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        binding.tierLogo.apply {
            contentDescription =
                this@BarcodeCardView.context.getString(R.string.accessibility_logo_text, state.tier.tierName)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }

        binding.dismissOverlay.apply {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            // The overlay closes the card on tap but is hidden from accessibility, so screen
            // reader users close it through the close button or the root's added action.
            setOnClickListener { viewModel.onCloseButton() }
        }

        // The tier color only fills the band; the card text color goes to all five text views
        // below.
        binding.tierColorBand.setBackgroundColor(tierColor)
        binding.memberName.setTextColor(textColor)
        binding.membershipNumber.setTextColor(textColor)
        binding.tierName.setTextColor(textColor)
        binding.memberNameLabel.setTextColor(textColor)
        binding.membershipNumberLabel.setTextColor(textColor)

        bindBarcodeImage(state)
    }

    fun bindBarcodeImage(state: BarcodeCardViewModel.State.MembershipBarcodeState) {
        val barcodeAsString = state.barcodeAsString
        val imageView = binding.barcodeImage
        // The bitmap needs the view's measured size, so wait for layout if it hasn't happened yet
        if (imageView.isLaidOut && !imageView.isLayoutRequested) {
            // Both checks are needed: isLaidOut stays true after an earlier pass even when a
            // pending layout may change the size.
            val barcodeBitmap = encodeBarcode(barcodeAsString, imageView.width, imageView.height)
            imageView.setImageBitmap(barcodeBitmap)
            imageView.contentDescription = context.getString(R.string.accessibility_barcode_text)
            binding.barcodeWrapper.contentDescription = context.getString(R.string.accessibility_barcode_text)
            binding.barcodeWrapper.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            binding.barcodeContainer.isFocusable = true
            binding.barcodeContainer.contentDescription = context.getString(R.string.accessibility_barcode_text)
        } else {
            // Fires on the next layout pass, when width and height hold measured values.
            imageView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first so the barcode is encoded once; later size changes do not
                        // redraw the bitmap.
                        v.removeOnLayoutChangeListener(this)
                        // Same encoding and accessibility setup as the immediate branch, run once
                        // layout has happened.
                        val barcodeBitmap =
                            encodeBarcode(
                                barcodeAsString,
                                imageView.width,
                                imageView.height
                            )
                        imageView.setImageBitmap(barcodeBitmap)
                        imageView.contentDescription =
                            context.getString(R.string.accessibility_barcode_text)
                        binding.barcodeWrapper.contentDescription =
                            context.getString(R.string.accessibility_barcode_text)
                        binding.barcodeWrapper.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                        binding.barcodeContainer.isFocusable = true
                        binding.barcodeContainer.contentDescription =
                            context.getString(R.string.accessibility_barcode_text)
                    }
                }
            )
        }
    }

    fun encodeBarcode(barcodeAsString: String, width: Int, height: Int): Bitmap {
        // The character-set hint tells the writer how to turn the string into bytes before
        // encoding.
        val hintMap = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8")
        val writer = MultiFormatWriter()
        val bitMatrix: BitMatrix =
            writer.encode(barcodeAsString, BarcodeFormat.CODE_128, width, height, hintMap)
        // Both dimensions must be positive, since createBitmap rejects zero. RGB_565 uses 2 bytes
        // per pixel and no alpha, enough for black and white: a 600×200 view takes 240,000 bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // A set matrix bit marks a bar, so it is painted black and every other pixel
                // white; in a one-dimensional code each column has the same value at every y.
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }
}
