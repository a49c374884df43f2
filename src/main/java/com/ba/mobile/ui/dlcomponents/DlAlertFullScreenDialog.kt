/*
 * A full-screen alert whose texts come from its arguments: newInstance stores the title,
 * description, two button labels and an optional analytics section and state, and onCreate reads
 * each text key as either a String or a string resource id into the public fields. onViewCreated
 * parses those texts as HTML into the inflated content, wires both buttons to one shared click
 * listener, and logs a single analytics transaction when both section and state are non-blank. The
 * listener records which button was pressed under "EXTRA_BUTTON_PRESSED" through setResultData and
 * then dismisses the dialog. Scrolling the content hands the title over to the toolbar through the
 * inherited scroll listener.
 */
package com.ba.mobile.ui.dlcomponents

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AnalyticsTracker3
import unnamed.AttributesProvider
import unnamed.DialogDlAlertFullScreenBinding
import unnamed.ViewIds
import unnamed.parseHtml

/**
 * DlAlertFullScreenDialog provides a full screen dialog with a title, a scrollable description
 * and primary/secondary buttons.
 * Callers can provide all strings as either String or Int (resource id).
 */
@AndroidEntryPoint
class DlAlertFullScreenDialog : Hilt_DlAlertFullScreenDialog<DialogDlAlertFullScreenBinding>() {

    /**
     * Hilt fills both fields when the fragment is attached, so they are ready by onViewCreated,
     * the only place they are used.
     */
    @Inject
    lateinit var analyticsManager: AnalyticsTracker3

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AttributesProvider

    var heading: String? = null
    var description: String? = null
    var primaryButtonText: String? = null
    var secondaryButtonText: String? = null
    /**
     * Both default to empty, so no analytics call is made unless both are supplied through the
     * arguments.
     */
    var screenState: String = ""
    var appSection: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also { arguments ->
            arguments["ARG_TITLE"]?.also { content ->
                when (content) {
                    is String -> heading = content
                    is Int -> heading = getString(content)
                }
            }

            arguments["ARG_DESCRIPTION"]?.also { content ->
                when (content) {
                    is String -> description = content
                    is Int -> description = getString(content)
                }
            }

            arguments["ARG_PRIMARY_CTA"]?.also { content ->
                when (content) {
                    is String -> primaryButtonText = content
                    is Int -> primaryButtonText = getString(content)
                }
            }

            arguments["ARG_SECONDARY_CTA"]?.also { content ->
                when (content) {
                    is String -> secondaryButtonText = content
                    is Int -> secondaryButtonText = getString(content)
                }
            }
            // Read with getString, so only String values count; a null entry keeps the empty
            // default.
            arguments.getString("ARG_APP_SECTION")?.also {
                appSection = it
            }
            arguments.getString("ARG_SCREEN_STATE")?.also {
                screenState = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the heading is empty the title view keeps the layout's text, and the scroll
        // listener later copies that view's text into the toolbar.
        if (!heading.isNullOrEmpty()) {
            getContentBinding().dlDialogTitle.text = heading?.parseHtml()
        }
        if (!description.isNullOrEmpty()) {
            getContentBinding().dlDialogDescription.text = description?.parseHtml()
            getContentBinding().dlDialogDescription.movementMethod = LinkMovementMethod.getInstance()
        }
        if (!primaryButtonText.isNullOrEmpty()) {
            getContentBinding().dlDialogPrimaryBtn.text = primaryButtonText?.parseHtml()
        }
        // The listener is attached whether or not a label was given, so the primary button always
        // reports a press.
        getContentBinding().dlDialogPrimaryBtn.setOnClickListener(buttonClickListener)
        // The secondary button is made visible only here, when it has text.
        if (!secondaryButtonText.isNullOrEmpty()) {
            getContentBinding().dlDialogSecondaryBtn.text = secondaryButtonText?.parseHtml()
            getContentBinding().dlDialogSecondaryBtn.isVisible = true
        }
        getContentBinding().dlDialogSecondaryBtn.setOnClickListener(buttonClickListener)

        // On every scroll the listener compares the title's position on screen with the toolbar's
        // bottom edge.
        getContentBinding().dlDialogScrollView.viewTreeObserver
            .addOnScrollChangedListener(createScrollListener(getContentBinding().dlDialogTitle))
        // For example, newInstance with appSection set to "x" and the default empty screenState
        // logs nothing.
        if (!appSection.isNullOrBlank() && !screenState.isNullOrBlank()) {
            analyticsManager.logTransaction(appSection, screenState, null, adobeAnalyticsGlobalDataProvider.attributes)
        }
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogDlAlertFullScreenBinding {
        return DialogDlAlertFullScreenBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Button click listener
     */
    private val buttonClickListener = View.OnClickListener { view ->
        val resultData = Bundle()

        // An id matching neither button leaves the bundle empty, but it is still set as the result
        // before the dialog is dismissed.
        when (view.id) {
            ViewIds.dl_dialog_primary_btn -> {
                resultData.putString("EXTRA_BUTTON_PRESSED", "DATA_BUTTON_PRIMARY")
            }
            ViewIds.dl_dialog_secondary_btn -> {
                resultData.putString("EXTRA_BUTTON_PRESSED", "DATA_BUTTON_SECONDARY")
            }
        }

        setResultData(resultData)
        dismiss()
    }

    companion object {

        /**
         * The class's simple name, usable as the tag when showing the dialog.
         */
        val TAG: String = DlAlertFullScreenDialog::class.java.simpleName

        /**
         * Creates the dialog with its texts and the analytics section and state passed as arguments.
         */
        fun newInstance(
            title: String, bodyDescription: String, primaryButtonCTA: String,
            secondaryButtonCTA: String, appSection: String? = "", screenState: String? = ""
        ) = DlAlertFullScreenDialog().apply {
            // All values are stored as Strings, so onCreate takes the String branch; a null
            // appSection or screenState is stored as null and leaves that field empty.
            arguments = Bundle().apply {
                putString("ARG_TITLE", title)
                putString("ARG_DESCRIPTION", bodyDescription)
                putString("ARG_PRIMARY_CTA", primaryButtonCTA)
                putString("ARG_SECONDARY_CTA", secondaryButtonCTA)
                putString("ARG_SCREEN_STATE", screenState)
                putString("ARG_APP_SECTION", appSection)
            }
        }
    }

}
