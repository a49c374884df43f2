/*
 * Shows a flight timeline as a list of cards driven by TimelineViewModel: the activity renders
 * each LoadState2 it receives and carries out each TimelineSideEffect. Loading shows the progress
 * bar, while Visible hides it, syncs the swipe-refresh spinner and maps every FlightStatusItem to
 * the adapter item its view holder expects. User actions such as a pull refresh, the share menu
 * item and back presses are passed to the view model. Its side effects open web pages, feedback, a
 * share chooser, the terms dialog, or error dialogs that finish the activity on any result.
 */
package com.ba.mobile.timeline.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ba.mobile.activity.feedback.FeedbackActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.ui.dlcomponents.DlDialog
import com.ba.mobile.ui.dlcomponents.NoDataRetrievedDlDialog
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppScreen
import unnamed.CancelledCardViewHolder
import unnamed.FlightStatusItem
import unnamed.GateInfoViewHolder
import unnamed.LoadState2
import unnamed.MedalliaScreenTracker
import unnamed.MiscRes
import unnamed.MultiTypeListAdapter
import unnamed.StringResourceIds
import unnamed.TimelineActivityBinding
import unnamed.TimelineCountdownViewHolder
import unnamed.TimelineDepartureTerminalViewHolder
import unnamed.TimelineFeedbackViewHolder
import unnamed.TimelineSideEffect
import unnamed.TimelineViewModel
import unnamed.ViewIds
import unnamed.WebPageType
import unnamed.observe

/**
 * Timeline screen
 */

@AndroidEntryPoint

class TimelineActivity : Hilt_TimelineActivity() {

    /**
     * View binding
     */
    private lateinit var binding: TimelineActivityBinding

    /**
     * View model
     */
    private val viewModel: TimelineViewModel by viewModels()

    /**
     * recycler view adapter
     */
    private val adapter = MultiTypeListAdapter(
        arrayOf(
            TimelineCountdownViewHolder.countdownType,
            TimelineDepartureTerminalViewHolder.factory,
            TimelineFeedbackViewHolder.feedbackDelegate,
            GateInfoViewHolder.getItemDelegate(),
            CancelledCardViewHolder.factory,
        )
    )

    /**
     * Runs for every Visible state, so the progress bar is hidden again after a refresh as well as
     * after the first load.
     */
    private fun renderTimeline(timelineResponse: List<FlightStatusItem>) {
        hideLoading()
        submitTimelineCards(timelineResponse)
    }

    private fun handleSideEffect(sideEffect: TimelineSideEffect) {
        // Each effect is a one-off action; Close and the two error dialogs are the paths by which
        // this screen finishes itself.
        when (sideEffect) {
            TimelineSideEffect.OpenFeedback -> openFeedback()
            TimelineSideEffect.OpenContact -> openContact()
            TimelineSideEffect.ShowReadTerms -> showReadTerms()
            TimelineSideEffect.ShareTimeline -> shareTimeline()
            TimelineSideEffect.ShowNoData -> showNoData()
            TimelineSideEffect.ShowNoInternet -> showNoInternet()
            TimelineSideEffect.Close -> finish()
        }
    }

    private fun hideLoading() {
        binding.timelineProgressBar.visibility = GONE
    }

    private fun openContact() {
        val intent = Intent(this, MobileWebActivity::class.java)
        intent.putExtra(
            IntentExtraEnum.MOBILE_WEB_ENUM_ID.key,
            WebPageType.CONTACT.id
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun openFeedback() {
        saveScreenshot("screenshot.jpg")
        val intent = Intent(this@TimelineActivity, FeedbackActivity::class.java)
        // Assigning flags overwrites any earlier flags, so this assignment has to come before
        // addFlags.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        // Adds to the flags set above rather than replacing them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun shareTimeline() {
        saveScreenshot("share_timeline.jpg")
        val intent = Intent()
        // Uses the same name that was passed to saveScreenshot, so the lookup finds the file just
        // written if saving worked.
        val screenshotFile = screenshotSaver.fileFor("share_timeline.jpg")
        // If the file is missing, the chooser still opens, but the image/jpeg share carries no
        // EXTRA_STREAM attachment.
        if (screenshotFile.exists()) {
            // The authority must name a FileProvider registered for this app whose configured
            // paths cover the file; otherwise getUriForFile throws.
            intent.putExtra(
                Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    applicationContext,
                    "com.ba.mobile.provider",
                    screenshotFile
                )
            )
        }
        intent.action = Intent.ACTION_SEND
        // Lets the receiving app read the content URI without holding its own permission on the
        // provider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/jpeg"

        // Wrapping the intent in a chooser makes the user pick the target app each time.
        startActivity(
            Intent.createChooser(
                intent,
                resources.getString(StringResourceIds.share)
            )
        )
    }

    private fun showReadTerms() {
        val transaction = supportFragmentManager.beginTransaction()
        // commit() only schedules the transaction, so the dialog appears once the fragment manager
        // executes it.
        transaction.add(ReadTermsDialogFragment(), "readTerms")
        transaction.commit()
    }

    private fun renderState(state: LoadState2) {
        when (state) {
            // Loading only shows the bar and leaves the list holding its last submitted items.
            LoadState2.Loading -> showLoading()
            is LoadState2.Visible -> {
                // Mirrors the view model's refreshing flag onto the swipe layout, which stops the
                // pull spinner once refreshing is false.
                binding.swipeRefresh.isRefreshing = state.refreshing
                renderTimeline(state.data)
            }
        }
    }

    private fun submitTimelineCards(timelineCards: List<FlightStatusItem>) {
        // Keeps order while wrapping each item. For example, [CountdownItem, GateInformationItem]
        // becomes [TimelineCountdownViewHolder.Item, GateInfoViewHolder.GateInfoItem].
        val viewList = timelineCards.map { item ->
            when (item) {
                is FlightStatusItem.FeedbackItem -> TimelineFeedbackViewHolder.FeedbackItem(item)
                is FlightStatusItem.DepartureTerminalItem -> TimelineDepartureTerminalViewHolder.Item(item)
                is FlightStatusItem.GateInformationItem -> GateInfoViewHolder.GateInfoItem(item)
                is FlightStatusItem.CancelledItem -> CancelledCardViewHolder.Item(item)
                is FlightStatusItem.CountdownItem -> TimelineCountdownViewHolder.Item(item)
            }
        }
        // The whole displayed list is replaced on each Visible state.
        adapter.submitList(viewList)
    }

    private fun showNoData() {
        NoDataRetrievedDlDialog
            .newInstance(this).setResultListener(
                object : DlDialog.DialogResultListener {
                    // Any result finishes the activity regardless of its codes, because the screen
                    // has no data to show.
                    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Bundle?) {
                        finish()
                    }
                }
            ).showSafely(supportFragmentManager, TAG, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimelineActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(resources.getString(StringResourceIds.ttl_timeline))
        binding.timelineCardList.layoutManager = LinearLayoutManager(this)
        binding.timelineCardList.adapter = adapter
        // With item animations off, list updates after a refresh redraw without change animations.
        binding.timelineCardList.itemAnimator = null

        // Sends view model states to renderState and one-off effects to handleSideEffect.
        viewModel.observe(this, onState = ::renderState, onSideEffect = ::handleSideEffect)
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        // Back presses go to the view model and do not finish the activity here, so closing
        // depends on the view model, for example by sending Close.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.backPressed()
            }
        })
    }

    private fun showLoading() {
        binding.timelineProgressBar.visibility = VISIBLE
    }

    private fun showNoInternet() {
        NoInternetDlDialog.newInstance(this).also {
            it.setResultListener(
                object : DlDialog.DialogResultListener {
                    // As with the no-data dialog, any result ends the screen.
                    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Bundle?) {
                        finish()
                    }
                }
            ).showSafely(supportFragmentManager, TAG, 0)
        }
    }

    override fun onRefresh() {
        // Hides the centre progress bar because the swipe layout shows its own spinner during a
        // pull refresh.
        binding.timelineProgressBar.visibility = GONE
        viewModel.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MiscRes.menu_timeline, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share is not handled directly here; the view model decides, and shareTimeline runs only
        // on a ShareTimeline side effect.
        if (item.itemId == ViewIds.actionShare) {
            viewModel.onShareClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the tracker reports this screen again after returning from the
        // web, feedback or share screens.
        MedalliaScreenTracker.setScreenParameters(AppScreen.TIMELINE.screenState)
    }

    /**
     * TAG is the class's simple name and serves as the fragment tag for both error dialogs.
     */
    companion object {
        /**
         * Tag
         */
        val TAG = TimelineActivity::class.java.simpleName
    }
}
