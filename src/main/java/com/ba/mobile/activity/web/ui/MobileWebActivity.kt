/*
 * Shows a web-page flow inside an activity with a drawer menu. onCreate reads two enum ids from
 * the launching intent's extras and uses them to set the toolbar subtitle and the highlighted
 * drawer item. It then passes the same extras to the navigation graph. The page type read there
 * also decides which options menu is inflated, and the close item in that menu finishes the
 * activity. With no extras, an exception is logged and finish() is called, but the graph is still
 * set.
 */
package com.ba.mobile.activity.web.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.ui.view.DrawerMenu
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AccountManager
import unnamed.DrawableIds
import unnamed.HasDrawerMenu
import unnamed.LayoutIds3
import unnamed.Logger2
import unnamed.MiscRes
import unnamed.NavigationIds
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.WebPageType

@AndroidEntryPoint
class MobileWebActivity : Hilt_MobileWebActivity(), HasDrawerMenu {

    @Inject
    lateinit var exceptionLoggerV2: Logger2

    val drawerMenu: DrawerMenu by lazy { findViewById(ViewIds.drawer) }

    lateinit var mobileWebEnum: WebPageType
    lateinit var navigationItemEnum: NavigationItemEnum

    override fun openDrawer() {
        drawerMenu.open()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds3.mobile_web_act)

        // Both lateinit fields are assigned only in this branch. When the extras are missing they
        // stay unset, which is why onCreateOptionsMenu checks isInitialized before reading
        // mobileWebEnum.
        intent.extras?.let {
            //grab enums before setting up graph
            mobileWebEnum = WebPageType.fromId(it.getInt(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key))
            navigationItemEnum =
                NavigationItemEnum.getById(it.getInt(IntentExtraEnum.NAVIGATION_ENUM_ID.key))

            // set subtitle in Activity.
            setToolbarSubtitle(resources.getString(mobileWebEnum.nameId))
            // highlight navigation item in Activity.
            setNavigationItem(navigationItemEnum)
        } ?: run {
            exceptionLoggerV2.logException(Exception(getString(StringResourceIds.log_error_activity_no_extras)))

            // finish() does not return from onCreate, so the navigation graph below is still set,
            // here with null extras.
            finish()
        }

        val navHostFragment =
            supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment

        navHostFragment.navController.setGraph(NavigationIds.mobile_web_nav_graph, intent.extras)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A null subject matches none of the FAQ or check-in ids, so an activity opened without
        // extras falls to the else branch and inflates the empty menu.
        when (if (::mobileWebEnum.isInitialized) mobileWebEnum.id else null) {
            WebPageType.MULTI_BP_FAQS.id, WebPageType.QUICK_CHECKIN_FAQS.id, WebPageType.CHECK_IN.id -> menuInflater.apply {
                inflate(MiscRes.menu_faq_boarding_pass, menu)
                if (AccountManager.getInstance().hasPassenger()) {
                    menu.findItem(ViewIds.faqBoardingPassClose)
                        .setIcon(DrawableIds.action_close_blue)
                }
                return true
            }

            else -> menuInflater.apply {
                inflate(MiscRes.empty, menu)
                return true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        runCatching {

            when (item.itemId) {

                // Only the close item is consumed here. Any other id, or a failure that onFailure
                // has logged, falls through to the superclass.
                ViewIds.faqBoardingPassClose -> finish().let { return true }
            }
        }
            .onFailure { exceptionLoggerV2.logException(it) }

        return super.onOptionsItemSelected(item)
    }
}
