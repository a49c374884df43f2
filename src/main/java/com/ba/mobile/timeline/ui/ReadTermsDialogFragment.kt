/*
 * Shows the passenger-rights popup as a frameless full-screen dialog whose view binding exists
 * only between onCreateView and onDestroyView. onViewCreated wires two views: one opens the
 * read-terms page in MobileWebActivity, and the other dismisses the dialog.
 */
package com.ba.mobile.timeline.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.StyleIds
import unnamed.TimelinePassengerRightsBinding
import unnamed.WebPageType

/**
 * A fragment showing a pop up to tell the passenger their rights
 */
class ReadTermsDialogFragment : DialogFragment() {

    /**
     * View binding
     */
    private var binding: TimelinePassengerRightsBinding? = null

    private fun onOpenTermsClicked(view: View) {
        openTermsPage()
    }

    private fun onCloseClicked(view: View) {
        this.dialog?.dismiss()
    }

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so it must
     * only be read while the view exists.
     */
    private val Binding get() = binding!!

    private fun openTermsPage() {
        val intent = Intent(activity, MobileWebActivity::class.java)
        intent.putExtra(
            IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
            WebPageType.READ_TERMS.id
        )
        // If MobileWebActivity is already in the task, the activities above it are closed instead
        // of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment's style must be chosen before its dialog is
        // created.
        setStyle(STYLE_NO_FRAME, StyleIds.AppTheme_FullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TimelinePassengerRightsBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because the fragment can outlive its view, and keeping the binding would hold on
        // to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Binding.readFullTermsView.setOnClickListener { onOpenTermsClicked(it) }
        Binding.closePopupButton.setOnClickListener { onCloseClicked(it) }
    }
}
