package com.ba.mobile.boardingpasses.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import unnamed.DialogCloseableFullScreenBinding
import unnamed.StyleIds
import unnamed.ViewIds

/**
 * Base of the full-screen boarding pass dialogs (QR code and PDF): a toolbar with a close action
 * over the content that the subclass inflates. [dialogBinding] is the frame, [binding] the content;
 * both are only valid between onCreateView and onDestroyView.
 */
abstract class BoardingPassDialogFragment<V : ViewBinding> : DialogFragment() {

    private var _dialogBinding: DialogCloseableFullScreenBinding? = null
    private var _binding: V? = null

    val dialogBinding: DialogCloseableFullScreenBinding get() = _dialogBinding!!

    val binding: V get() = _binding!!

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.DL_Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = DialogCloseableFullScreenBinding.inflate(inflater, container, false)
        _dialogBinding = frame
        val content = inflateBinding(inflater, frame.innerLayout, false)
        _binding = content
        frame.innerLayout.addView(content.root)
        frame.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == ViewIds.action_close) {
                dismiss()
                true
            } else {
                false
            }
        }
        return frame.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _dialogBinding = null
    }
}
