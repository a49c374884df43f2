/*
 * Shows the reward flights landing screen and marks reward flights as the current navigation item.
 * locationsCallback reacts to a RewardFlightsLocations load: success opens
 * BookRewardFlightsActivity, and failure picks an error dialog from the connectivity state.
 */
package com.ba.mobile.activity.book.rewards

import android.content.Intent
import android.os.Bundle
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocations
import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.LayoutIds
import unnamed.MessageDialogHelper
import unnamed.NavigationMenuBuilder
import unnamed.ResultCallback
import unnamed.StatefulItem
import unnamed.StringIds

@AndroidEntryPoint
class RewardFlightsLandingActivity : Hilt_RewardFlightsLandingActivity() {
    @Inject
    lateinit var connectivityRepository : StatefulItem

    val locationsCallback = object : ResultCallback<RewardFlightsLocations> {
        override fun onSuccess(result: RewardFlightsLocations?) {
            openBookRewardFlights()
        }

        override fun onError(title: String?, message: String?) {
            // isActive() decides which dialog appears. When it is true, a cancelable generic error
            // dialog is shown and the title and message passed to onError are not displayed;
            // otherwise the no-internet dialog is shown instead.
            if (connectivityRepository.isActive()) {
                MessageDialogHelper.showCancelableDialog(
                    this@RewardFlightsLandingActivity,
                    null,
                    getString(StringIds.rff_generic_error),
                    false
                )
            } else {
                NoInternetDlDialog.newInstance(this@RewardFlightsLandingActivity)
                    .showDialog(supportFragmentManager)
            }
        }

    }

    fun openBookRewardFlights() {
        startActivity(Intent(this, BookRewardFlightsActivity::class.java))
    }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.reward_flights_landing_act)

        val navigationItem = NavigationItemEnum.REWARD_FLIGHTS
        setNavigationItem(navigationItem)
        NavigationMenuBuilder.setCurrentNavigationItem(navigationItem)

        // The subtitle label is read back from NavigationMenuBuilder rather than from
        // navigationItem, so it depends on the setCurrentNavigationItem call above running first.
        setToolbarSubtitle(getString(NavigationMenuBuilder.currentNavigationItem.labelResource))
    }

}
