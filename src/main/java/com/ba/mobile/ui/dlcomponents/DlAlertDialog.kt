/*
 * An alert dialog driven by its arguments bundle: the companion factories store heading,
 * description and button texts under fixed keys, onCreate reads each key as either a String or a
 * string resource id into the public fields, and onViewCreated renders those fields as HTML and
 * hides what is absent. Every button reports which one was pressed through setResultData under
 * "EXTRA_BUTTON_PRESSED" and then dismisses the dialog. Arguments have to be set before onCreate,
 * because that is the only place the fields are filled from them.
 */
package com.ba.mobile.ui.dlcomponents

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import java.net.URLDecoder
import java.util.Locale
import unnamed.DialogDlAlertBinding
import unnamed.StyleIds
import unnamed.TextCharsets
import unnamed.capitalizeFirst

/**
 * A simple dialog dedicated to render an alert.
 */
open class DlAlertDialog : DlDialog<DialogDlAlertBinding>() {

    companion object {

        /**
         * The class's simple name, usable as the tag when showing the dialog.
         */
        val TAG = DlAlertDialog::class.java.simpleName

        /*
         * Factory methods: they put the texts into the arguments bundle under the keys read in onCreate.
         */
        fun newWithResources(
            @StringRes headingTextRes: Int,
            @StringRes descriptionTextRes: Int,
            @StringRes buttonTextRes: Int
        ) = DlAlertDialog().apply {
            // Ints stored here are resolved with getString in onCreate, so each one must be a
            // valid string resource id.
            arguments = Bundle().apply {
                putInt("heading", headingTextRes)
                putInt("description", descriptionTextRes)
                putInt("primaryButton", buttonTextRes)
            }
        }

        /**
         * Adds a secondary label; a non-empty secondary text is what makes the secondary button
         * visible in onViewCreated.
         */
        fun newWithSecondaryResource(
            @StringRes headingTextRes: Int,
            @StringRes descriptionTextRes: Int,
            @StringRes buttonTextRes: Int,
            @StringRes secondaryButtonText: Int
        ) = DlAlertDialog().apply {
            arguments = Bundle().apply {
                putInt("heading", headingTextRes)
                putInt("description", descriptionTextRes)
                putInt("primaryButton", buttonTextRes)
                putInt("secondaryButton", secondaryButtonText)
            }
        }

        /**
         * Only the description is set, so the heading and primary button views keep whatever the
         * layout gives them, and the secondary and image buttons stay hidden.
         */
        fun newWithMessage(
            message: String
        ) = DlAlertDialog().apply {
            arguments = Bundle().apply {
                putString("description", message)
            }
        }

        /**
         * A null text is stored as a null entry, which onCreate skips, so the matching field stays
         * null and its view is not filled.
         */
        fun newWithTexts(
            headingText: String?,
            descriptionText: String?,
            buttonText: String?
        ) = DlAlertDialog().apply {
            arguments = Bundle().apply {
                putString("heading", headingText)
                putString("description", descriptionText)
                putString("primaryButton", buttonText)
            }
        }

        fun newWithSecondaryText(
            headingText: String?,
            descriptionText: String?,
            buttonText: String?,
            secondaryButtonText: String?
        ) = DlAlertDialog().apply {
            arguments = Bundle().apply {
                putString("heading", headingText)
                putString("description", descriptionText)
                putString("primaryButton", buttonText)
                putString("secondaryButton", secondaryButtonText)
            }
        }

    }

    /**
     * Filled in onCreate and read in onViewCreated, where a null or empty value leaves the
     * matching view hidden or unchanged.
     */
    var heading: String? = null
    var description: String? = null
    var primaryButton: String? = null
    var secondaryButton: String? = null

    /**
     * Set only from a non-zero Int under "imageButton"; while it is null the image button stays
     * hidden.
     */
    private var imageDrawable: Drawable? = null

    /**
     * All four buttons go through here, so the result bundle is recorded before the dialog is
     * dismissed.
     */
    private fun dismissWithResult(extraValue: String) {
        setResultData(
            Bundle().apply {
                putString("EXTRA_BUTTON_PRESSED", extraValue)
            }
        )
        dismiss()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogDlAlertBinding {
        return DialogDlAlertBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog itself is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, StyleIds.DL_Dialog_Main)

        // Each text may be passed either as a String or as a string resource id
        arguments?.also { arguments ->
            arguments["heading"]?.also { content ->
                when (content) {
                    is String -> heading = content
                    is Int -> heading = getString(content)
                }
            }

            arguments["description"]?.also { content ->
                when (content) {
                    is String -> description = content
                    is Int -> description = getString(content)
                }
            }

            arguments["primaryButton"]?.also { content ->
                when (content) {
                    is String -> primaryButton = content
                    is Int -> primaryButton = getString(content)
                }
            }

            arguments["secondaryButton"]?.also { content ->
                when (content) {
                    is String -> secondaryButton = content
                    is Int -> secondaryButton = getString(content)
                }
            }
            // A value that is not an Int is ignored, and 0 is filtered out because it is never a
            // valid resource id; for example, 0 gives a null drawable and the image button stays
            // hidden.
            imageDrawable = arguments["imageButton"]?.let { content ->
                (content as? Int)?.takeIf {
                    it != 0
                }?.run {
                    ContextCompat.getDrawable(requireContext(), this)
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The inner content binding shadows the outer one, so every view below comes from the
        // included content layout.
        val binding = binding.content
        // An empty heading leaves the heading view at the visibility the layout gives it.
        if (!heading.isNullOrEmpty()) {
            binding.headingText.isVisible = true
            binding.headingText.text =
                HtmlCompat.fromHtml(heading.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // The description is URL-decoded before HTML parsing, so "a+b%26c" becomes "a b&c". A
        // description with a malformed % escape is parsed as given.
        if (!description.isNullOrEmpty()) {
            // This makes anchor links inside the HTML description clickable.
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            description?.let {
                binding.descriptionText.text = HtmlCompat.fromHtml(
                    try {
                        URLDecoder.decode(
                            it, TextCharsets.decodeCharset.name()
                        )
                    } catch (e: IllegalArgumentException) {
                        it
                    }, HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        } else {
            // With no description, the description view is hidden entirely.
            binding.descriptionText.isVisible = false
        }

        if (!primaryButton.isNullOrEmpty()) {
            // The label goes through capitalizeFirst with Locale.UK before HTML parsing, so the
            // locale is fixed rather than taken from the device.
            binding.primaryButton.text = HtmlCompat.fromHtml(
                primaryButton.toString().capitalizeFirst(Locale.UK), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        }
        // The secondary button is hidden first and shown again only when there is a secondary
        // text.
        binding.secondaryButton.isVisible = false
        if (!secondaryButton.isNullOrEmpty()) {
            binding.secondaryButton.text = HtmlCompat.fromHtml(
                secondaryButton.toString().capitalizeFirst(Locale.UK), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.secondaryButton.isVisible = true
        }

        // The same applies to the image button, which is shown only when a drawable was resolved.
        binding.imageButton.isVisible = false
        imageDrawable?.also { drawable ->
            binding.imageButton.setImageDrawable(drawable)
            binding.imageButton.isVisible = true
        }


        // Each button passes its own value, so the caller can tell primary, close, secondary and
        // image presses apart.
        binding.primaryButton.setOnClickListener {
            dismissWithResult("DATA_BUTTON_PRIMARY")
        }
        binding.closeButton.setOnClickListener {
            dismissWithResult("DATA_BUTTON_CLOSE")
        }
        binding.secondaryButton.setOnClickListener {
            dismissWithResult("DATA_BUTTON_SECONDARY")
        }
        binding.imageButton.setOnClickListener {
            dismissWithResult("DATA_BUTTON_IMAGE")
        }
    }

}
