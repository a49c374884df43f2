package com.ba.mobile.activity.book.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ba.mobile.ui.dlcomponents.DlDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A result dialog shown as a bottom sheet: subclasses inflate their content, which becomes the
 * dialog's binding, and hand their result on through setResultData before dismissing.
 */
abstract class ResultBottomSheetDialog<V : ViewBinding> : DlDialog<V>() {

    abstract fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): V

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): V =
        inflateContent(inflater, container, attachToRoot)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
