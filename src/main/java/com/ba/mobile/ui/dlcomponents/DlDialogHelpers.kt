/*
 * Shows alert dialogs and sends the button the user pressed back to callbacks supplied by the
 * caller, using fragment results. Each show call first increments the shared requestCounter. It
 * then registers a listener under the key "DIALOG_RESULT" plus that number, and finally opens the
 * dialog with the same number. The View path shows DlAlertDialog through the fragment manager
 * found from the context. The Fragment path navigates to an alert dialog destination instead. Two
 * private handlers read the pressed button from the result bundle and call the matching callback,
 * with onClosed as the fallback.
 */
package com.ba.mobile.ui.dlcomponents

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.fragment.findNavController
import unnamed.AlertDialogParams
import unnamed.DlAlertDialogArgs
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.findSupportFragmentManager

// Incremented for every dialog so that each one gets its own result key.
var requestCounter = 0

/**
 * The listener is registered before the dialog is shown. If the context yields no support fragment
 * manager, the function returns without showing a dialog.
 */
fun View.showAlertDialog(params: AlertDialogParams) {
    // Incrementing first lets the listener and the dialog share the new value: a counter of 3
    // becomes 4, and the key becomes "DIALOG_RESULT4".
    requestCounter++

    this.registerDialogResultListener(
        requestCounter,
        params.onPrimaryClick,
        params.onSecondaryClick,
        onClosed = params.closeAction
    )

    // The dialog receives the same counter value that the listener was registered with.
    DlAlertDialog.newWithSecondaryText(
        params.heading,
        params.messageText,
        params.primaryButtonText,
        params.secondaryButtonText,
    ).showSafely(context.findSupportFragmentManager() ?: return, params.tag, requestCounter)
}

/**
 * Each resource id is turned into a string with getString, and a null id stays null. The primary
 * button defaults to the cancel text.
 */
fun Fragment.showAlertDialogWithResources(
    @StringRes heading: Int? = null,
    @StringRes description: Int? = null,
    @StringRes primaryButton: Int? = StringResourceIds.cancel,
    primaryButtonAction: (() -> Unit)? = null,
    @StringRes secondaryButton: Int? = null,
    secondaryButtonAction: (() -> Unit)? = null,
    closeAction: (() -> Unit)? = null
) = showAlertDialogWithText(
    heading = heading?.let(::getString),
    description = description?.let(::getString),
    primaryButton = primaryButton?.let(::getString),
    primaryButtonAction,
    secondaryButton = secondaryButton?.let(::getString),
    secondaryButtonAction,
    closeAction
)

fun Fragment.showAlertDialogWithText(
    heading: String? = null,
    description: String? = null,
    primaryButton: String? = getString(StringResourceIds.cancel),
    primaryButtonAction: (() -> Unit)? = null,
    secondaryButton: String? = null,
    secondaryButtonAction: (() -> Unit)? = null,
    closeAction: (() -> Unit)? = null
) {
    // The counter is shared with showAlertDialog, so request codes stay distinct across both ways
    // of showing a dialog.
    requestCounter++

    this.registerFragmentResultListener(
        requestCounter,
        primaryButtonAction,
        secondaryButtonAction,
        onClosed = closeAction
    )

    // The request code travels in the navigation arguments bundle beside the texts.
    findNavController().navigate(
        ViewIds.action_alert_dialog,
        DlAlertDialogArgs(
            description,
            heading,
            primaryButton,
            secondaryButton,
            requestCode = requestCounter,
        ).toBundle()
    )
}

/**
 * The listener is bound to the view tree's lifecycle owner. If the view has no owner, or the
 * context has no support fragment manager, nothing is registered and no callback can fire.
 */
fun View.registerDialogResultListener(
    requestCode: Int,
    onPrimaryButtonClicked: (() -> Unit)? = null,
    onSecondaryButtonClicked: (() -> Unit)? = null,
    onImageButtonClicked: (() -> Unit)? = null,
    onClosed: (() -> Unit)? = null
) {
    // For example, a requestCode of 4 gives the key "DIALOG_RESULT4".
    val requestKey = "DIALOG_RESULT" + requestCode
    findViewTreeLifecycleOwner()?.let { viewLifecycleOwner ->
        context.findSupportFragmentManager()?.setFragmentResultListener(requestKey, viewLifecycleOwner) { key, bundle ->
            dispatchDialogResult(onPrimaryButtonClicked, onSecondaryButtonClicked, onImageButtonClicked, onClosed, key, bundle)
        }
    }
}

/**
 * The fragment-ktx setFragmentResultListener registers on the parent fragment manager, with this
 * fragment as the lifecycle owner.
 */
fun Fragment.registerFragmentResultListener(
    requestCode: Int,
    onPrimaryButtonClicked: (() -> Unit)? = null,
    onSecondaryButtonClicked: (() -> Unit)? = null,
    onImageButtonClicked: (() -> Unit)? = null,
    onClosed: (() -> Unit)? = null
) {
    setFragmentResultListener("DIALOG_RESULT" + requestCode) { key, bundle ->
        handleDialogResult(onPrimaryButtonClicked, onSecondaryButtonClicked, onImageButtonClicked, onClosed, key, bundle)
    }
}

/**
 * The pressed button is read from the nested "DIALOG_RESULT_DATA" bundle. A missing bundle, a
 * missing value or an unknown value all fall to onClosed, and a null callback does nothing.
 */
private fun handleDialogResult(
    onPrimaryButtonClicked: (() -> Unit)?,
    onSecondaryButtonClicked: (() -> Unit)?,
    onImageButtonClicked: (() -> Unit)?,
    onClosed: (() -> Unit)?,
    key: String,
    bundle: Bundle,
) = when (bundle.getBundle("DIALOG_RESULT_DATA")?.getString("EXTRA_BUTTON_PRESSED")) {
    "DATA_BUTTON_PRIMARY" -> onPrimaryButtonClicked?.invoke()
    "DATA_BUTTON_SECONDARY" -> onSecondaryButtonClicked?.invoke()
    "DATA_BUTTON_IMAGE" -> onImageButtonClicked?.invoke()
    else -> onClosed?.invoke()
}

/**
 * Uses the same mapping as handleDialogResult and serves the View-based registration.
 */
private fun dispatchDialogResult(
    onPrimaryButtonClicked: (() -> Unit)?,
    onSecondaryButtonClicked: (() -> Unit)?,
    onImageButtonClicked: (() -> Unit)?,
    onClosed: (() -> Unit)?,
    key: String,
    bundle: Bundle,
) = when (bundle.getBundle("DIALOG_RESULT_DATA")?.getString("EXTRA_BUTTON_PRESSED")) {
    "DATA_BUTTON_PRIMARY" -> onPrimaryButtonClicked?.invoke()
    "DATA_BUTTON_SECONDARY" -> onSecondaryButtonClicked?.invoke()
    "DATA_BUTTON_IMAGE" -> onImageButtonClicked?.invoke()
    else -> onClosed?.invoke()
}
