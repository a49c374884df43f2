/*
 * Base class for dialogs that hold a view binding and report how they closed. The result code
 * starts as cancelled: dismiss() switches it to RESULT_OK and onCancel switches it back. onDismiss
 * then sends the code and data, but only when a non-negative request code was given through a show
 * overload or the "requestCode" argument. The result goes out through the fragment result API
 * under a key built from the request code, and to the optional listener as well. The showSafely
 * overloads skip showing when the manager is destroyed or its state is saved, and also when a live
 * dialog already has the same tag.
 */
package com.ba.mobile.ui.dlcomponents

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.viewbinding.ViewBinding
import unnamed.AppLogger

abstract class DlDialog<V : ViewBinding> : DialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if read outside that
     * window.
     */
    private var _binding: V? = null
    private var resultListener: DialogResultListener? = null
    private var resultCode: Int = Activity.RESULT_CANCELED
    private var resultData: Bundle? = null
    /**
     * -1 means no result is sent on dismiss.
     */
    private var requestCode: Int = -1

    interface DialogResultListener {
        fun onDialogResult(requestCode: Int, resultCode: Int, data: Bundle?)
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): V

    val binding: V get() = _binding!!

    fun sendResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // For example, request code 7 gives the key "DIALOG_RESULT7", so a receiver must listen
        // with the same code.
        setFragmentResult(
            "DIALOG_RESULT$requestCode",
            bundleOf(
                "DIALOG_RESULT_RESULT_CODE" to resultCode,
                "DIALOG_RESULT_DATA" to data
            )
        )

        if (resultListener != null) {
            resultListener!!.onDialogResult(requestCode, resultCode, data)
        }
    }

    fun cancelDialog() {
        dialog?.cancel()
    }

    fun setResultListener(dialogResultListener: DialogResultListener?): DlDialog<V> {
        resultListener = dialogResultListener
        return this
    }

    @Suppress("unused")
    fun setResultData(data: Bundle?) {
        resultData = data
    }

    @Suppress("unused")
    fun setResultCode(code: Int) {
        resultCode = code
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = createBinding(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dialogs shown without a request code close silently.
        if (requestCode >= 0) {
            sendResult(requestCode, resultCode, resultData)
        }
    }

    override fun dismiss() {
        // Set before super.dismiss() so that onDismiss reports success for a programmatic dismiss.
        setResultCode(Activity.RESULT_OK)
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A user cancel resets the code, so onDismiss reports RESULT_CANCELED even if dismiss()
        // ran earlier.
        setResultCode(Activity.RESULT_CANCELED)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A "requestCode" argument wins when present; otherwise the value set by show() is kept.
        requestCode = arguments?.getInt("requestCode", requestCode) ?: requestCode
    }

    fun show(manager: FragmentManager, tag: String?, requestCode: Int) {
        if (manager.isDestroyed) return
        this.requestCode = requestCode
        show(manager, tag)
    }

    fun showWithRequestCode(manager: FragmentManager, tag: String?, requestCode: Int) = show(manager, tag, requestCode)

    fun showSafely(childFragmentManager: FragmentManager, tag: String?, requestCode: Int) {
        if (childFragmentManager.isDestroyed) return
        this.requestCode = requestCode
        showSafely(childFragmentManager, tag)
    }

    fun showSafely(fragmentManager: FragmentManager, tag: String?) {
        // Committing a show after state is saved would throw, so this returns without showing.
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) return

        val existingFragment = fragmentManager.findFragmentByTag(tag) as? DialogFragment
        // Only a dialog that is added, visible, resumed and not being removed blocks a new one; a
        // stale fragment with the tag does not.
        if (existingFragment?.dialog != null &&
            existingFragment.isAdded &&
            !existingFragment.isRemoving &&
            existingFragment.isVisible &&
            existingFragment.isResumed) {
            AppLogger.warn("DialogFragment - Blocked duplicate dialog with tag: $tag")
            return
        }

        try {
            show(fragmentManager, tag)
        } catch (e: IllegalStateException) {
            AppLogger.error("DialogFragment - Failed to show dialog", e)
        }
    }

    @Suppress("unused")
    open fun showSafely(
        childFragmentManager: FragmentManager,
        dialogResultListener: DialogResultListener?,
        tag: String?,
    ) {
        if (childFragmentManager.isDestroyed) return
        // The listener is stored before showing, so the result from this showing reaches it.
        setResultListener(dialogResultListener)
        showSafely(childFragmentManager, tag)
    }

    companion object
}
