/*
 * Dialog that asks for a booking reference and hands the typed text to onOkClickListener when OK
 * is pressed. The edit text accepts only letters and digits, at most MAX_INPUT_LENGTH characters,
 * upper-cased as typed. OK and Cancel both close the dialog.
 */
package com.ba.mobile.activity.bookings

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.ba.mobile.ui.MyEditText
import com.ba.mobile.ui.dlcomponents.DlDialog
import unnamed.AddBookingDialogBinding

class DlAddBookingDialog : DlDialog<AddBookingDialogBinding>() {

    /**
     * Set through create(), and again by the host when it restores the dialog. Pressing OK while
     * it is unset only dismisses the dialog.
     */
    lateinit var onOkClickListener: ((bookingReference: String) -> Unit)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean,
    ): AddBookingDialogBinding {
        return AddBookingDialogBinding.inflate(inflater, container, attachToRoot)
    }

    private fun configureEditText(editText: MyEditText) {
        // Filters run in order, each seeing the previous one's output. The first checks only the
        // inserted chunk, so pasting ab-1 drops the whole paste, not just the dash. LengthFilter
        // then drops characters past the sixth, and AllCaps turns typed abc1 into ABC1.
        editText.filters = arrayOf(
            // Rejects any input that is not made only of letters and digits
            InputFilter { sequence, _, _, _, _, _ ->
                val text = sequence.toString()
                val ret = text.matches("[a-zA-Z0-9]+".toRegex())
                if (ret) sequence else ""
            },
            InputFilter.LengthFilter(MAX_INPUT_LENGTH),
            InputFilter.AllCaps()
        )
        editText.imeOptions = EditorInfo.IME_ACTION_NEXT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Widens the dialog window to the full screen width while its height wraps the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val editText = binding.editText
        configureEditText(editText)
        binding.okButton.setOnClickListener {
            // The listener receives the raw text, which may be empty or shorter than six
            // characters; dismiss runs either way.
            if (::onOkClickListener.isInitialized) {
                onOkClickListener.invoke(binding.editText.text.toString())
            }
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    companion object Factory {
        const val MAX_INPUT_LENGTH = 6
        fun create(onOkClickListener: ((bookingReference: String) -> Unit)): DlAddBookingDialog {
            return DlAddBookingDialog().apply {
                this.onOkClickListener = onOkClickListener
            }
        }
    }


}
