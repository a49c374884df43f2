/*
 * Drawer menu view that works out which NavigationItemEnum entry it stands for from an XML
 * label-resource attribute. On each attach to a window it builds a MenuBinder with the activity,
 * the injected screen capture, itself and that item. If the attribute is absent, the item stays
 * NONE.
 */
package com.ba.mobile.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.MenuBinder
import com.ba.mobile.enums.NavigationItemEnum
import javax.inject.Inject
import unnamed.BaseDrawerMenu
import unnamed.ResourceStyleables
import unnamed.ScreenCapture

@StabilityInferred(parameters = 0)
class DrawerMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDrawerMenu(context, attrs, defStyle) {

    var navigationItem: NavigationItemEnum = NavigationItemEnum.NONE

    @Inject
    lateinit var screenCapture: ScreenCapture

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            ResourceStyleables.DrawerMenu
        )

        val labelResourceId = attributes.getResourceId(
            ResourceStyleables.DrawerMenu_navigationItemLabel,
            -1
        )

        if (labelResourceId != -1) {
            // first throws NoSuchElementException when no enum value has this labelResource, so
            // the attribute must name a label that some entry uses.
            navigationItem = NavigationItemEnum.values().first {
                it.labelResource == labelResourceId
            }
        }

        attributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new MenuBinder is built on every attach. The context must be an AppCompatActivity
        // itself, or the cast throws, and screenCapture must already be injected.
        MenuBinder(
            context as AppCompatActivity,
            screenCapture,
            this,
            navigationItem
        )
    }
}
