/*
 * Provides a toolbar that inflates its own layout, shows a logo chosen by a styled attribute and
 * can add an environment badge. The badge sits under the title, or is centred on the logo when the
 * title is blank. Setting the title or the logo re-anchors the badge, because the badge position
 * depends on both. The navigation content description is built from a stored base text. When the
 * alert count view reports a count above zero, that text is wrapped in a notifications string.
 */
package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.R
import unnamed.ActionDestination
import unnamed.AppInfo
import unnamed.BaseToolbar
import unnamed.BrandDrawableIds
import unnamed.DlToolbarBinding
import unnamed.DrawableIds
import unnamed.EnvironmentInfoView
import unnamed.FeatureStore
import unnamed.LaunchIntentFactory
import unnamed.StringResourceIds
import unnamed.StyleableIds

class DlToolbar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = R.style.Widget_MaterialComponents_Toolbar) : BaseToolbar(context, attributeSet, defStyle) {
    private val binding: DlToolbarBinding
    /**
     * This is the base text that the alert wording wraps. It stays empty until
     * setNavigationIconContentDescription is called.
     */
    private var navigationContentDescription: String = ""
    /**
     * Stays null until addNotificationBadge adds a badge. A non-null value stops a second badge
     * from being added.
     */
    private var badgeView: EnvironmentInfoView? = null

    init {
        // A missing logoType attribute yields 0, meaning no logo. The typed array is recycled as
        // soon as the value is read.
        val array = context.obtainStyledAttributes(attributeSet, StyleableIds.DlToolbar)
        val logoType = array.getInt(StyleableIds.DlToolbar_logoType, 0)
        array.recycle()

        // Inflation must come before setLogoType, because setLogoType and every later call go
        // through binding.
        binding = DlToolbarBinding.inflate(LayoutInflater.from(context), this, true)
        setLogoType(logoType)

        if (!isInEditMode && settingsDataHelper.isEnabled()) {
            addNotificationBadge()
        }

        // Each change in the alert count recomputes the navigation description, so the alert
        // wording appears and disappears with the count.
        binding.alertCountView.onAlertCountUpdated = {
            updateNavigationContentDescription()
        }
    }

    lateinit var settingsDataHelper: FeatureStore

    /**
     * The badge is re-anchored because a blank or non-blank title decides where it goes.
     */
    override fun setTitle(resId: Int) {
        binding.title.setText(resId)
        updateBadgeConstraints()
    }

    override fun setTitle(title: CharSequence?) {
        binding.title.text = title
        updateBadgeConstraints()
    }

    /**
     * Reads and writes the alpha of the alert count view directly.
     */
    var alertIconAlpha: Float
        get() = binding.alertCountView.alpha
        set(value) {
            binding.alertCountView.alpha = value
        }

    /**
     * Returns early if a badge already exists, the override is off or the feature is disabled, so
     * at most one badge is ever added. Adding it makes the whole toolbar clickable: a tap opens
     * the baggage destination, and the toolbar itself is hidden from accessibility.
     */
    fun addNotificationBadge() {
        if (badgeView != null || !AppInfo.isOverrideEnabled() || !settingsDataHelper.isEnabled()) return

        isClickable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        setOnClickListener {
            context.startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.BaggageDestination, context))
        }

        val badge = EnvironmentInfoView(context).apply {
            // The generated id is needed because ConstraintSet connections address views by id.
            id = generateViewId()
        }
        binding.root.addView(badge, Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT))
        badgeView = badge
        updateBadgeConstraints()
    }

    private fun updateNavigationContentDescription() {
        // A count of 3 gives the formatted notifications string containing the base text, while a
        // count of 0 gives the base text alone.
        if (binding.alertCountView.alertCount > 0) {
            val text = resources.getString(StringResourceIds.toolbar_navigation_notifications_content_description, navigationContentDescription)
            setNavigationContentDescription(text)
        } else {
            setNavigationContentDescription(navigationContentDescription)
        }
    }

    // Aligns the badge with the title, or centres it on the logo when there is no title.
    private fun updateBadgeConstraints() {
        val badge = badgeView ?: return
        val constraintSet = ConstraintSet().apply {
            // Cloning copies the layout's current constraints, so only the badge's constraints
            // change when the set is applied.
            clone(binding.root)

            val title = binding.title.text
            // A null, empty or whitespace title centres the badge by tying both its start and end
            // to the logo. Otherwise the badge aligns its start with the title and its end
            // constraint is cleared.
            if (title.isNullOrBlank()) {
                connect(badge.id, ConstraintSet.START, binding.logo.id, ConstraintSet.START)
                connect(badge.id, ConstraintSet.END, binding.logo.id, ConstraintSet.END)
            } else {
                connect(badge.id, ConstraintSet.START, binding.title.id, ConstraintSet.START)
                clear(badge.id, ConstraintSet.END)
            }
            // The badge is always pinned to the bottom of the parent, whichever branch ran.
            connect(badge.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(binding.root)
        }
        binding.root.requestLayout()
    }

    fun setLogoType(logoType: Int) {
        // A value of 0 clears the image, while 1 and 2 select a drawable. Any other value throws
        // IllegalStateException, including a bad XML value during construction.
        if (logoType == 0) {
            binding.logo.setImageBitmap(null)
        } else {
            val logoResId = when (logoType) {
                1 -> BrandDrawableIds.dl_speedmarque
                2 -> DrawableIds.dl_ic_ba_logo_white
                else -> throw IllegalStateException("Unknown logo type $logoType")
            }
            binding.logo.setImageResource(logoResId)
        }
        // The badge is re-anchored because it may be centred on the logo.
        updateBadgeConstraints()
    }

    fun setNavigationIconContentDescription(description: String) {
        // The text is stored so that later alert count updates rebuild the description from it.
        this.navigationContentDescription = description
        updateNavigationContentDescription()
    }

    companion object
}
