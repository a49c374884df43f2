package com.ba.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.ba.mobile.enums.NavigationItemEnum
import unnamed.ErrorLogger
import unnamed.NavigationAdapter
import unnamed.NavigationItem
import unnamed.NavigationMenuBuilder
import unnamed.ScreenCapture

/**
 * Binds the navigation menu into a screen's drawer. The rows come from NavigationMenuBuilder with
 * the given item marked current; a tapped row closes the drawer and opens its screen. Before the
 * feedback screen opens, the screen is saved as the screenshot that the feedback form attaches.
 */
class MenuBinder(
    private val activity: AppCompatActivity,
    private val screenCapture: ScreenCapture,
    private val drawerLayout: DrawerLayout,
    navigationItem: NavigationItemEnum,
) {
    init {
        NavigationMenuBuilder.setCurrentNavigationItem(navigationItem)
        val items = NavigationMenuBuilder.buildNavigationItems()
        val menuList = findMenuList(drawerLayout) ?: addMenuList()
        menuList.adapter = NavigationAdapter(activity, items)
        menuList.setOnItemClickListener { _, _, position, _ -> onItemClicked(items[position]) }
    }

    private fun onItemClicked(item: NavigationItem) {
        drawerLayout.closeDrawer(GravityCompat.START)
        if (item.id == NavigationItemEnum.SEND_FEEDBACK.id) {
            saveScreenshot()
        }
        item.navigate(activity)
    }

    /** The list of the drawer panel: the first ListView in the drawer's START panel. */
    private fun findMenuList(view: View): ListView? {
        if (view is ListView) return view
        if (view !is ViewGroup) return null
        for (index in 0 until view.childCount) {
            val child = view.getChildAt(index)
            if (view === drawerLayout &&
                (child.layoutParams as? DrawerLayout.LayoutParams)?.gravity == android.view.Gravity.NO_GRAVITY
            ) {
                continue
            }
            findMenuList(child)?.let { return it }
        }
        return null
    }

    /** A layout without a menu list gets one as its START drawer panel. */
    private fun addMenuList(): ListView {
        val menuList = ListView(activity).apply {
            id = View.generateViewId()
            setBackgroundColor(Color.WHITE)
        }
        val width = (MENU_WIDTH_DP * activity.resources.displayMetrics.density).toInt()
        drawerLayout.addView(
            menuList,
            DrawerLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT, GravityCompat.START)
        )
        return menuList
    }

    /** Nothing is saved while the window is secure. */
    private fun saveScreenshot() {
        try {
            val window = activity.window
            if (window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0) return
            val root = window.decorView.rootView
            if (root.width == 0 || root.height == 0) return
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            screenCapture.save(bitmap, SCREENSHOT_FILE)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private companion object {
        const val MENU_WIDTH_DP = 280
        const val SCREENSHOT_FILE = "screenshot.jpg"
    }
}
