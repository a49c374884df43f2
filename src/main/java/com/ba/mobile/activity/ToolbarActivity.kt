/*
 * Drives a shared toolbar, refresh progress bar and navigation drawer for subclass screens through
 * a ToolbarViewModel. The open setters and DepartureTimeView calls only forward to the view model.
 * onCreate observes the model's ToolbarState, and applyToolbarState renders each state onto the
 * views. The views are looked up lazily when the first state is applied, so the layout must
 * already hold the toolbar, progress bar and drawer ids by then. screenCapture must be assigned
 * before a burger-style state arrives, and exceptionLogger before onCreate catches an exception.
 */
package com.ba.mobile.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.ba.mobile.MenuBinder
import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.ui.dlcomponents.DlToolbar
import java.time.LocalDateTime
import unnamed.DepartureTimeView
import unnamed.DlToolbarDrawerListener
import unnamed.DrawableIds
import unnamed.DrawableRes
import unnamed.Logger
import unnamed.NavigationStyle
import unnamed.ScreenCapture
import unnamed.StringRes
import unnamed.ToolbarDrawerListener
import unnamed.ToolbarState
import unnamed.ToolbarViewModel
import unnamed.ViewIds
import unnamed.hideKeyboard
import unnamed.observe

abstract class ToolbarActivity : AppCompatActivity(), DepartureTimeView {

    private val viewModel: ToolbarViewModel by viewModels()

    lateinit var screenCapture: ScreenCapture

    lateinit var toolbar: DlToolbar

    private var progressBar: ProgressBar? = null

    /**
     * Null until the first state is applied, and also when the layout lacks the view, so every use
     * goes through a safe call.
     */
    private var drawer: DrawerLayout? = null

    lateinit var exceptionLogger: Logger

    /**
     * This and the other DepartureTimeView overrides below delegate straight to the view model.
     */
    override fun refresh() {
        viewModel.refresh()
    }

    private fun initToolbar(homeButtonStyle: NavigationStyle) {
        // The lateinit check makes this setup run only once. Later states, even with another
        // homeButtonStyle, keep the drawer click behaviour chosen from the first state.
        if (!this::toolbar.isInitialized) {
            toolbar = findViewById(ViewIds.toolbar)
            setSupportActionBar(toolbar)
            if (progressBar == null) {
                progressBar = findViewById(ViewIds.progressBar)
                progressBar?.apply {
                    indeterminateDrawable = ContextCompat.getDrawable(
                        this@ToolbarActivity,
                        DrawableIds.progress_bar_refresh
                    )
                    isIndeterminate = true
                    this.progress = 0
                }
            }
            if (drawer == null) {
                drawer = findViewById(ViewIds.drawer)
                drawer?.let {
                    setupDrawer(it, homeButtonStyle)
                }
            }
        }
    }

    /**
     * toolbar must already be assigned, or reading it throws UninitializedPropertyAccessException;
     * initToolbar assigns it before calling this.
     */
    fun setupDrawer(drawerLayout: DrawerLayout, homeButtonStyle: NavigationStyle) {
        this.setSupportActionBar(toolbar)
        drawerLayout.addDrawerListener(DlToolbarDrawerListener(toolbar))
        drawerLayout.addDrawerListener(ToolbarDrawerListener(toolbar))
        supportActionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // If the drawer is open, a tap closes it. If it is closed, BACK style finishes the
        // activity, and any other style hides the keyboard and opens the drawer.
        toolbar.setNavigationOnClickListener { view ->
            if (drawerLayout.isDrawerVisible(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            } else {
                if (homeButtonStyle == NavigationStyle.BACK) {
                    this.finish()
                } else {
                    hideKeyboard()
                    drawerLayout.openDrawer(GravityCompat.START)
                }
            }
        }
        toolbar.setNavigationIconContentDescription(getString(StringRes.accessibility_menu))
        // The menu icon is set for every style; for BACK, applyToolbarState then replaces it with
        // the up indicator through the action bar.
        toolbar.setNavigationIcon(DrawableRes.ic_navigation_menu)
    }

    /** Locks the navigation drawer closed, or lets it open. */
    fun setNavigationDrawerEnabled(enabled: Boolean) {
        // drawer is null before the first state is applied, so a call made earlier does nothing.
        drawer?.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    open fun setNavigationItem(item: NavigationItemEnum) {
        viewModel.setActivityNavigationItem(item)
    }

    open fun setToolbarVisible(visible: Boolean) {
        viewModel.setLogoVisible(visible)
    }

    open fun setHomeButtonStyle(style: NavigationStyle) {
        viewModel.setNavigationHomeButtonStyle(style)
    }

    open fun setToolbarTitle(title: String?) {
        viewModel.setToolbarTitle(title)
    }

    open fun setToolbarSubtitle(title: String?) {
        viewModel.setUpNavigationDrawer(title)
    }

    private fun applyToolbarState(toolbarState: ToolbarState) {
        initToolbar(toolbarState.homeButtonStyle)
        // The title appears only when it is flagged visible and is non-empty; a null or empty
        // title clears it.
        if (toolbarState.isTitleVisible && !toolbarState.title.isNullOrEmpty()) {
            toolbar.setTitle(toolbarState.title)
        } else {
            toolbar.setTitle(null)
        }
        // 1 shows the logo, 0 hides it
        toolbar.setLogoType(if (toolbarState.isLogoVisible) 1 else 0)

        val actionBar: ActionBar? = supportActionBar

        // Burger style builds a new MenuBinder on every state; the !! throws if the layout has no
        // drawer view.
        if (toolbarState.homeButtonStyle == NavigationStyle.BURGER) {
            MenuBinder(
                this,
                screenCapture,
                findViewById<DrawerLayout>(ViewIds.drawer)!!,
                toolbarState.navigationItemEnum
            )
        } else if (actionBar != null && toolbarState.homeButtonStyle == NavigationStyle.BACK) {
            actionBar.setHomeButtonEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(
                ResourcesCompat.getDrawable(
                    resources,
                    DrawableIds.ic_back_blue,
                    null
                )
            )
        }
        // The indeterminate bar shows only while refreshing. GONE rather than INVISIBLE means it
        // takes no layout space otherwise.
        progressBar?.visibility = if (toolbarState.isRefreshing) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each state the view model emits is applied in full, so the setters above reach the views
        // only through this observer.
        viewModel.observe(this, onState = { toolbarState ->
            this.applyToolbarState(toolbarState)
        })
        // Starts with the logo hidden. Any exception here is logged rather than rethrown, so
        // creation still completes.
        try {
            setToolbarVisible(false)
            invalidateOptionsMenu()
        } catch (e: Exception) {
            exceptionLogger.logException(e)
        }
    }

    override fun isEnabled(): Boolean {
        return viewModel.isEnabled()
    }

    override fun setDepartureTime(refreshDate: LocalDateTime) {
        viewModel.setDepartureTime(refreshDate)
    }

    override fun dismiss2() {
        viewModel.dismiss2()
    }
}
