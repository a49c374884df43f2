package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import unnamed.DimenResources
import unnamed.DlInputEditText
import unnamed.DlInputLayoutBinding
import unnamed.ErrorStringIds
import unnamed.LayoutIds
import unnamed.ResourceStyleables
import unnamed.StyleIds
import unnamed.TextInputAccessibilityDelegate
import unnamed.ViewIds

/**
 * Represents a basic input field element within the design library.
 *
 * @param context The context in which the view is running.
 * @param attrs The attributes of the XML tag that is inflating the view.
 * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
 */
class DlInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy because the bound children only exist after onFinishInflate inflates the layout.
     * Binding must not be touched from init.
     */
    private val binding by lazy { DlInputLayoutBinding.bind(this) }
    private var hint: String
    private var inputType: Int
    private var imeOptions: Int?
    private var maxLength: Int?
    private var prefix: String?

    private var autoAdjustTopMargin: Boolean
    private var autoAdjustBottomMargin: Boolean

    init {
        clipToPadding = false
        clipChildren = false

        // Obtain attributes
        val typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.DlInputField)

        val resources = context.resources

        // Hint
        hint = if (typedArray.hasValue(ResourceStyleables.DlInputField_editTextHint)) {
            val resId = typedArray.getResourceId(ResourceStyleables.DlInputField_editTextHint, 0)
            (if (resId > 0) {
                resources.getString(resId)
            } else {
                typedArray.getText(ResourceStyleables.DlInputField_editTextHint)
            }) as String
        } else ""

        // Input type
        inputType = if (typedArray.hasValue(ResourceStyleables.DlInputField_android_inputType)) {
            typedArray.getInt(ResourceStyleables.DlInputField_android_inputType, 0)
        } else InputType.TYPE_CLASS_TEXT

        // Ime options
        imeOptions = if (typedArray.hasValue(ResourceStyleables.DlInputField_android_imeOptions)) {
            typedArray.getInt(ResourceStyleables.DlInputField_android_imeOptions, 0)
        } else null

        // Max length
        maxLength = if (typedArray.hasValue(ResourceStyleables.DlInputField_android_maxLength)) {
            typedArray.getInt(ResourceStyleables.DlInputField_android_maxLength, 0)
        } else null

        // Prefix
        prefix = if (typedArray.hasValue(ResourceStyleables.DlInputField_prefix)) {
            val resId = typedArray.getResourceId(ResourceStyleables.DlInputField_prefix, 0)
            (if (resId > 0) {
                resources.getString(resId)
            } else typedArray.getText(ResourceStyleables.DlInputField_prefix)) as String
        } else null

        // AutoAdjust top margin
        autoAdjustTopMargin =
            if (typedArray.hasValue(ResourceStyleables.DlInputField_autoAdjustTopMargin)) {
                typedArray.getBoolean(ResourceStyleables.DlInputField_autoAdjustTopMargin, false)
            } else false

        // AutoAdjust bottom margin
        autoAdjustBottomMargin =
            if (typedArray.hasValue(ResourceStyleables.DlInputField_autoAdjustBottomMargin)) {
                typedArray.getBoolean(ResourceStyleables.DlInputField_autoAdjustBottomMargin, false)
            } else false

        // Recycled only after every attribute has been read; reading after this is not allowed.
        typedArray.recycle()
    }

    /**
     * Runs on attach rather than in init because it needs the parent and layoutParams, which init
     * has no access to.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupInputField()
    }

    /**
     * Inflates the layout into this view; the lazy binding relies on these children being present.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(LayoutIds.dl_input_field, this)
    }

    /**
     * Sets up the input field with specified attributes, listeners, and ensures proper configuration.
     * This method is called after the view has been attached to the window.
     */
    private fun setupInputField() {
        val parentView = parent
        if (parentView != null && parentView is ViewGroup) {
            parentView.clipChildren = false
            parentView.clipToPadding = false
        }
        // setTopMargin casts layoutParams, so this view must sit directly in a ConstraintLayout.
        setTopMargin(if (autoAdjustTopMargin) DimenResources.dl_input_field_adjusted_margin else DimenResources.dl_spacing_m)

        binding.dlInputLayout.setHintTextAppearance(StyleIds.DL_Text_Body_Small_BaseGreyBaseGrey50)
        binding.dlInputLayout.setErrorTextAppearance(StyleIds.DL_Text_Body_Small_BaseGreyBaseGrey50)

        // The edit text is added before the delegate below, which reads editText and would find
        // none otherwise.
        if (binding.dlInputLayout.editText == null) {
            binding.dlInputLayout.addView(
                createEditText(hint, inputType, imeOptions, maxLength)
            )
        }

        binding.dlInputLayout.editText?.let {
            ViewCompat.setAccessibilityDelegate(
                it,
                TextInputAccessibilityDelegate(
                    binding.dlInputLayout,
                    ErrorStringIds.accessibility_tap_edit
                )
            )
        }
    }

    /**
     * Creates and configures an EditText for the input field.
     *
     * @param hint The hint text to display.
     * @param inputType The input type constant.
     * @param imeOptions The IME options for the keyboard.
     * @param maxLength The maximum length of the input text.
     * @return The configured EditText instance.
     */
    fun createEditText(hint: String?, inputType: Int, imeOptions: Int?, maxLength: Int?): DlInputEditText =
        DlInputEditText(context).apply {
            addTextChangedListener(DlInputFieldTextWatcher(this, this@DlInputField))
            setOnFocusChangeListener { view, hasFocus -> onFocusChanged(this, view, hasFocus) }
            configure(hint, inputType, imeOptions, maxLength)
        }

    /**
     * Handles focus changes of the input field.
     *
     * When focus is lost, the error message provided by the [OnErrorListener] is shown, if any.
     * When focus is gained, the prefix is filled into an empty field and the cursor is moved to the end.
     *
     * @param editText The EditText view.
     * @param hasFocus A boolean indicating whether the view has the user's focus.
     */
    private fun onFocusChanged(editText: DlInputEditText, view: View, hasFocus: Boolean) {
        // On losing focus an error is shown only if the listener returns a non-null message.
        if (!hasFocus) {
            val errorMessage = onErrorListener?.getErrorMessage()
            if (errorMessage != null) {
                setTextInputFieldError(errorMessage)
            }
        } else {
            editText.text?.let {
                // An empty field receiving focus is pre-filled with the prefix. With prefix "+44"
                // the text becomes "+44" and the cursor goes to 3.
                if (prefix != null && it.isEmpty()) {
                    editText.setText(prefix)
                    editText.setSelection(prefix?.length ?: 0)
                } else {
                    editText.setSelection(it.length)
                }
            }
        }
    }

    /**
     * Applies a specified error message to the input field.
     *
     * This method styles the error message using a predefined style for error text and enables error display on the text input layout.
     *
     * @param message The error message to display.
     */
    private fun setTextInputFieldError(message: String) {
        val textAppearanceSpan =
            TextAppearanceSpan(context, StyleIds.DL_Text_Body_Small_AlertPinkWhite)
        Paint().apply {
            textSize = textAppearanceSpan.textSize.toFloat()
            typeface = Typeface.create(
                textAppearanceSpan.family,
                textAppearanceSpan.textStyle
            )
        }
        val ssb = SpannableStringBuilder()
        val errorTextSpanned = SpannableString(message)
        // The error style spans the whole message, exclusive at both ends.
        errorTextSpanned.setSpan(
            textAppearanceSpan,
            0,
            errorTextSpanned.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(errorTextSpanned)
        binding.dlInputLayout.error = ssb
        // Showing an error also reveals the mandatory marker and, if enabled, enlarges the bottom
        // margin. The text watcher reverses all three on the next edit.
        binding.fieldOptionMandatory.visibility = View.VISIBLE
        if (autoAdjustBottomMargin) {
            setBottomMargin(DimenResources.dl_input_field_adjusted_margin)
        }
    }

    /**
     * Gets the current text of the input field.
     *
     * @return The text of the input field, or "null" if there is no EditText.
     */
    @Suppress("unused")
    fun getText(): String {
        return binding.dlInputLayout.editText?.text.toString()
    }

    /**
     * Sets the text of the input field.
     *
     * @param value The text to set.
     */
    fun setText(value: String) {
        binding.dlInputLayout.editText?.setText(value)
    }

    /**
     * Adjusts the bottom margin of the input field.
     *
     * @param dimenBottomMargin The resource ID of the dimension to use as the bottom margin.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setBottomMargin(@DimenRes dimenBottomMargin: Int) {
        // Clones the current constraints so only the bottom margin of dl_input_layout changes when
        // reapplied.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setMargin(
            ViewIds.dl_input_layout,
            ConstraintSet.BOTTOM,
            context.resources.getDimensionPixelSize(dimenBottomMargin)
        )
        constraintSet.applyTo(this)
    }

    /**
     * Adjusts the top margin of the input field.
     *
     * @param dimenTopMargin The resource ID of the dimension to use as the top margin.
     */
    fun setTopMargin(@DimenRes dimenTopMargin: Int) {
        // Throws ClassCastException unless the parent is a ConstraintLayout.
        val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin =
            context.resources.getDimensionPixelSize(dimenTopMargin)
        this.layoutParams = layoutParams
    }

    /**
     * Listener interface for monitoring text changes in the input field.
     */
    interface OnTextChangedListener {

        /**
         * Called when the text of the input field changes.
         */
        fun onTextChanged()
    }

    /**
     * Listener interface for providing error messages for the input field.
     */
    interface OnErrorListener {

        /**
         * Provides an error message to display for the input field based on its current state.
         *
         * @return The error message to be displayed.
         */
        fun getErrorMessage(): String?
    }

    /**
     * Sets a listener for handling text changes in the input field.
     *
     * @param onTextChangedListener The listener to set.
     */
    @Suppress("unused")
    fun setOnTextChangedListener(onTextChangedListener: OnTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener
    }

    /**
     * Sets a listener for handling errors in the input field.
     *
     * @param onErrorListener The listener to set.
     */
    @Suppress("unused")
    fun setOnErrorListener(onErrorListener: OnErrorListener) {
        this.onErrorListener = onErrorListener
    }

    private var onTextChangedListener: OnTextChangedListener? = null
    private var onErrorListener: OnErrorListener? = null

    class DlInputFieldTextWatcher(
        private val editText: DlInputEditText,
        private val inputField: DlInputField,
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // not used
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Guarded so ordinary typing does not re-layout. Only the first edit after an error
            // clears it.
            if (inputField.binding.dlInputLayout.isErrorEnabled) {
                inputField.binding.dlInputLayout.isErrorEnabled = false
                inputField.binding.fieldOptionMandatory.visibility = View.GONE
                if (inputField.autoAdjustBottomMargin) {
                    inputField.setBottomMargin(DimenResources.dl_margin_none)
                }
            }
            // Fires on every change, including prefix text written by this class.
            inputField.onTextChangedListener?.onTextChanged()
        }

        override fun afterTextChanged(newText: Editable?) {
            // Prefix is enforced only while focused. The cursor is forced to the end after each
            // change. If the text no longer contains the prefix anywhere, it is replaced by the
            // prefix alone. With prefix "+44", deleting one "4" from "+44123" gives "+4123", which
            // is reset to "+44" and loses the digits. The check is "contains", not "starts with",
            // so "12+44" is kept.
            if (editText.hasFocus()) {
                inputField.prefix?.let { prefixText ->
                    editText.text?.let { editable ->
                        Selection.setSelection(editable, editable.length)
                        if (!newText.toString().contains(prefixText)) {
                            editText.setText(prefixText)
                            Selection.setSelection(editable, editable.length)
                        }
                    }
                }
            }
        }
    }
}
