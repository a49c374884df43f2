/*
 * Shows a feedback screen where the user can email feedback, optionally with a stored screenshot,
 * or open a contact web page. The toggle decides whether "screenshot.jpg" from the injected file
 * store is shown and attached. The email button starts a coroutine that passes the result
 * launcher, the injected helpers and the toggle state to EmailHelper. The launcher's callback then
 * either replaces the form with a thank-you view or restores the form. The screenshot file is
 * deleted only after a send that returns OK.
 */
package com.ba.mobile.activity.feedback.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum
import javax.inject.Inject
import unnamed.AppLogger
import unnamed.AtlasDatabaseHelper
import unnamed.BitmapFileStore
import unnamed.EmailHelper
import unnamed.ErrorLogger
import unnamed.FeedbackFragBinding
import unnamed.StatefulItem
import com.ba.mobile.helpers.FragmentViewBindingDelegate as ViewBindingDelegate
import unnamed.WebPageType

class FeedbackFragment : Hilt_FeedbackFragment() {

    // The binding is inflated through its static inflate method, looked up by name
    private val binding: FeedbackFragBinding by ViewBindingDelegate(this) { inflater: LayoutInflater ->
        FeedbackFragBinding::class.java.getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as FeedbackFragBinding
    }

    @Inject lateinit var fileManager: BitmapFileStore

    @Inject lateinit var connectivityRepository: StatefulItem

    @Inject lateinit var dbHelper: AtlasDatabaseHelper

    /**
     * Registered as a field initializer so it exists before the fragment is created, which the
     * Activity Result API requires. Result codes other than OK and CANCELED leave the views
     * unchanged.
     */
    private val emailLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    binding.feedbackContainer.invalidate()
                    binding.feedbackContainer.requestLayout()
                    binding.feedbackViews.visibility = View.GONE
                    binding.screenshotView.visibility = View.GONE
                    binding.screenshotToggle.visibility = View.GONE
                    binding.emailFeedback.visibility = View.GONE
                    binding.successThankYou.visibility = View.VISIBLE
                    // The file is kept on cancel, so a retried send can still attach it.
                    fileManager.remove("screenshot.jpg")
                }
                Activity.RESULT_CANCELED -> {
                    binding.feedbackViews.visibility = View.VISIBLE
                    // The screenshot is shown again only if the toggle is still checked, which
                    // matches updateScreenshotView.
                    binding.screenshotView.visibility =
                        if (binding.screenshotToggle.isChecked) View.VISIBLE else View.GONE
                    binding.screenshotToggle.visibility = View.VISIBLE
                    binding.emailFeedback.visibility = View.VISIBLE
                    binding.successThankYou.visibility = View.GONE
                }
            }

        }

   /**
    * Exceptions from building or sending the email are logged here and not rethrown, so the
    * calling coroutine does not fail.
    */
   private suspend fun onContinueClick(){
        try{
            EmailHelper.sendFeedbackEmail(requireActivity(),emailLauncher,connectivityRepository, dbHelper,fileManager.fileFor("screenshot.jpg"),binding.screenshotToggle.isChecked)
        } catch (e : Exception){
            ErrorLogger.logException(e)
            AppLogger.logger.e(e,"Error sending email ")
        }
    }

    /**
     * The contact page is chosen by passing its page id under the web-page extra key.
     */
    private fun openContactPage(){
        val intent= Intent(context, MobileWebActivity::class.java).apply {
           this.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,WebPageType.CONTACT.id)
        }
        startActivity(intent)
    }

    private fun updateScreenshotView(isChecked: Boolean) {
        binding.screenshotView.visibility = if (isChecked) View.VISIBLE else View.GONE
        if (isChecked) {
            // The bitmap is reloaded from the store each time the toggle is turned on. Turning it
            // off only hides the view.
            val imageBitmap = fileManager.loadBitmap("screenshot.jpg")
            binding.screenshotView.setImageBitmap(imageBitmap)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The delegate inflates the binding on first access, so this call creates it.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailFeedback.setOnClickListener {
            // Each tap starts a new coroutine. It waits until the view lifecycle is at least
            // STARTED and is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted{
              runCatching { onContinueClick() }
            }
        }
        binding.contactButton.setOnClickListener { openContactPage() }
        binding.screenshotToggle.setOnCheckedChangeListener{_, isChecked -> updateScreenshotView(isChecked) }
    }
}
