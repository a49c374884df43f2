package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes

/**
 * Shows a full-screen dialog asking about biometrics. The positive button runs its callback and
 * then dismisses. The reject button, the dismiss button and a cancel all run the negative
 * callback. Because dismiss() does not fire the cancel listener, the negative callback runs once
 * for each rejection.
 */
object BiometricEducationDialog {

    /**
     * Exposed as a function value; each call inflates and shows a new dialog.
     */
    val showDialog = { context: Context, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit ->
        showBiometricEducationDialog(context, onPositiveClick, onNegativeClick)
    }

    private fun showBiometricEducationDialog(context: Context, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) {
        val dialog = Dialog(context, R.style.FullscreenDlDialog)
        val binding = DialogBiometricEducationBinding.inflate(LayoutInflater.from(context))

        binding.dlDialog.bindContent(
            title = R.string.biometric_education_title,
            description = R.string.biometric_education_message,
            positiveButton = android.R.string.ok,
            negativeButton = R.string.biometric_education_reject,
            positiveClickListener = {
                onPositiveClick.invoke()
                dialog.dismiss()
            },
            negativeClickListener = {
                onNegativeClick.invoke()
                dialog.dismiss()
            }
        )

        dialog.setContentView(binding.root)
        // Back press or an outside touch cancels the dialog and counts as rejecting it.
        dialog.setOnCancelListener { onNegativeClick.invoke() }
        dialog.show()
    }

    private fun ContentBiometricEducationBinding.bindContent(
        @StringRes title: Int,
        @StringRes description: Int,
        @StringRes positiveButton: Int,
        @StringRes negativeButton: Int,
        positiveClickListener: View.OnClickListener,
        negativeClickListener: View.OnClickListener
    ) {
        this.title.setText(title)
        // The title is made visible here, while the other views keep the visibility set in the
        // layout.
        this.title.visibility = View.VISIBLE

        this.description.setText(description)

        this.positiveButton.setOnClickListener(positiveClickListener)
        this.positiveButton.setText(positiveButton)

        this.negativeButton.setOnClickListener(negativeClickListener)
        this.negativeButton.setText(negativeButton)

        // The dismiss button shares the negative listener, so closing the dialog with it counts as
        // a rejection.
        this.dismissButton.setOnClickListener(negativeClickListener)
    }
}
