/*
 * Hosts the sales hub screen: createIntent packs the campaign details and an optional fallback
 * sales-page URL into the launch intent, and onCreate hands all launch extras to the navigation
 * graph as its start arguments. The activity also opens the side drawer when asked through
 * DrawerMenuHost and shows an empty options menu.
 */
package com.ba.mobile.saleshub.hub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.R
import com.ba.mobile.saleshub.hub.presentation.CampaignDetails
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import java.net.URL
import unnamed.DrawerMenuHost

@AndroidEntryPoint
class SalesHubActivity : Hilt_SalesHubActivity(R.layout.sales_hub_act), DrawerMenuHost {
	companion object {
		fun createIntent(context: Context, campaignDetails: CampaignDetails, fallbackSalesPageURL: URL?): Intent {
			val intent = Intent(context, SalesHubActivity::class.java)
			// The campaign details travel wrapped in their own bundle
			val bundle = Bundle()
			bundle.putParcelable("campaignDetails", campaignDetails)
			intent.putExtra("campaignDetails", bundle)
			// A null fallback URL is still written under its key, so readers get null rather than
			// a missing value.
			intent.putExtra("fallbackSalesPageURL", fallbackSalesPageURL)
			return intent
		}
	}

	/**
	 * Looked up lazily on first use, so openDrawer must only run after the layout passed to the
	 * constructor has been set.
	 */
	private val drawer: DrawerMenu by lazy { findViewById(R.id.drawer) }

	override fun openDrawer() {
		drawer.open()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val navHostFragment: NavHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
		// The launch extras become the arguments of the graph's start destination
		navHostFragment.navController.setGraph(R.navigation.sales_hub_nav_graph, intent.extras)
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// Returning true keeps the (empty) options menu enabled for this activity.
		menuInflater.inflate(R.menu.empty, menu)
		return true
	}

}
