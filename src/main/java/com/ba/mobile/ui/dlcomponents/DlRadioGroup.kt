/*
 * Horizontal radio group whose buttons come from a string-array attribute and are tracked by
 * position. It registers itself as the framework's checked-change listener. Each check therefore
 * updates checkedIndex before reaching the caller's id-based listener and the index-based
 * OnCheckedIndexListener. When an accessibility service is on at construction, one delegate per
 * button is kept in child order, and updateContentDescriptions rewrites the spoken labels from
 * checkedIndex.
 */
package com.ba.mobile.ui.dlcomponents

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import unnamed.AccessibilityFocus
import unnamed.ColorRes2
import unnamed.DimenResources
import unnamed.DrawableIds
import unnamed.ExperimentalMarker
import unnamed.PlainRadioButton
import unnamed.RadioButtonAccessibilityDelegate
import unnamed.ResourceStyleables
import unnamed.StringRes4
import unnamed.StyleIds

class DlRadioGroup : RadioGroup, RadioGroup.OnCheckedChangeListener {
    private val spacingXs: Int = context.resources.getDimensionPixelSize(DimenResources.dl_spacing_xs)
    private val spacingS: Int = context.resources.getDimensionPixelSize(DimenResources.dl_spacing_s)
    private var checkedChangeListener: RadioGroup.OnCheckedChangeListener? = null
    /**
     * Index i holds the delegate of child i. It is filled only in the constructor, and only when
     * an accessibility service was on then, so it may stay empty.
     */
    private val accessibilityDelegates = ArrayList<RadioButtonAccessibilityDelegate>()
    /**
     * Read before the buttons are built because their descriptions embed it.
     */
    private var voiceOverContext: CharSequence = ""
    var dlCheckedChangedListener: OnCheckedIndexListener? = null
    /**
     * Stays 0 until a check happens, even if nothing is checked, and becomes -1 when the group
     * reports an id that no child has.
     */
    var checkedIndex: Int = 0
        private set

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        orientation = HORIZONTAL
        accessibilityDelegates.clear()
        setBackgroundResource(DrawableIds.dl_radio_background)
        // The group listens to itself; outside listeners are forwarded from onCheckedChanged
        super.setOnCheckedChangeListener(this)
        val attributes = context.obtainStyledAttributes(attributeSet, ResourceStyleables.DlRadioGroup)
        val resources = context.resources
        if (attributes.hasValue(ResourceStyleables.DlRadioGroup_voiceOverContext)) {
            val textId = attributes.getResourceId(ResourceStyleables.DlRadioGroup_voiceOverContext, 0)
            voiceOverContext = if (textId != 0) {
                resources.getString(textId)
            } else {
                attributes.getText(ResourceStyleables.DlRadioGroup_voiceOverContext)
            }
        }
        if (attributes.hasValue(ResourceStyleables.DlRadioGroup_buttonLabels)) {
            val labelsId = attributes.getResourceId(ResourceStyleables.DlRadioGroup_buttonLabels, 0)
            // Buttons are added in array order, so array index equals child index and delegate
            // index, which updateContentDescriptions relies on.
            resources.getStringArray(labelsId).map { createButton(it) }.forEach {
                addView(it)
                if (AccessibilityFocus.hasEnabledAccessibilityService(context)) {
                    val tapToChooseText = resources.getString(
                            StringRes4.accessibility_tap_choose_with_arg,
                            it.text
                    )
                    val accessibilityDelegate = RadioButtonAccessibilityDelegate(tapToChooseText)
                    it.accessibilityDelegate = accessibilityDelegate
                    accessibilityDelegates.add(accessibilityDelegate)
                    it.contentDescription = "${it.text} $voiceOverContext"
                }
            }
            updateContentDescriptions()
        }
        if (attributes.hasValue(ResourceStyleables.DlRadioGroup_buttonChecked)) {
            val valueTextId = attributes.getResourceId(ResourceStyleables.DlRadioGroup_buttonChecked, 0)
            // A reference to an integer resource is resolved; otherwise the inline integer is
            // used. The value is also passed to selectChild so the button appears checked.
            checkedIndex = if (valueTextId != 0) {
                resources.getInteger(valueTextId)
            } else {
                attributes.getInteger(ResourceStyleables.DlRadioGroup_buttonChecked, 0)
            }.also { selectChild(it) }
        }
        attributes.recycle()
    }

    /**
     * index must be in 0 until childCount, since getChildAt returns null outside that range. When
     * the checked id changes, check reports back through onCheckedChanged, which sets checkedIndex
     * again to the same position.
     */
    fun selectChild(index: Int) {
        checkedIndex = index
        val child = getChildAt(index)
        check(child.id)
        updateContentDescriptions()
        child.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    /**
     * Only PlainRadioButton children are accepted through this overload; anything else throws.
     */
    override fun addView(child: View?) {
        when (child) {
            is PlainRadioButton -> super.addView(child)
            else -> throw IllegalArgumentException("Child view has to be of type DLRadioButton")
        }
    }

    /**
     * Nulling the button drawable removes the radio circle, leaving the background to show the
     * state. The button gets no id here; RadioGroup assigns a generated one when it is added as a
     * child.
     */
    fun createButton(label: String): PlainRadioButton {
        return PlainRadioButton(context).apply {
            text = label
            gravity = Gravity.CENTER
            buttonDrawable = null
            setBackgroundResource(DrawableIds.dl_radio_button)
            setPadding(spacingS, spacingXs, spacingS, spacingXs)
            setTextAppearance(StyleIds.DL_Text_Body_Small)
            setTextColor(ContextCompat.getColorStateList(context, ColorRes2.dl_clickable_state_secondary))
        }
    }

    /**
     * Linear scan of direct children that returns -1 when no child carries buttonId.
     */
    fun indexOfId(@IdRes buttonId: Int): Int {
        for (i in 0 until childCount) {
            if (getChildAt(i).id == buttonId) {
                return i
            }
        }
        return -1
    }

    /**
     * Does nothing when no accessibility service is on. Example with labels A, B and checkedIndex
     * 1: child 0 gets the generic tap action and isSelected false, while child 1 gets isSelected
     * true and the selected text appended to its label.
     */
    fun updateContentDescriptions() {
        if (AccessibilityFocus.hasEnabledAccessibilityService(context)) {
            for (i in 0 until accessibilityDelegates.size) {
                val childView = getChildAt(i)

                // The checked button keeps its earlier action label: either the per-button text
                // from the constructor or the generic one from a previous pass.
                if (i != checkedIndex) {
                    accessibilityDelegates[i].actionLabel = resources.getString(StringRes4.accessibility_tap_choose)
                }
                accessibilityDelegates[i].isSelected = i == checkedIndex
                val selected = resources.getString(StringRes4.accessibility_selected)
                val buttonText = (childView as? PlainRadioButton)?.text
                var label = resources.getString(StringRes4.accessibility_button,
                        "$buttonText $voiceOverContext")
                if (i == checkedIndex) {
                    label += " " + selected
                }
                childView.contentDescription = label
            }
        }
    }

    /**
     * checkedIndex is updated before either listener runs, so any listener that reads it sees the
     * new position.
     */
    override fun onCheckedChanged(group: RadioGroup, @IdRes checkedId: Int) {
        checkedIndex = indexOfId(checkedId)
        checkedChangeListener?.onCheckedChanged(group, checkedId)
        dlCheckedChangedListener?.onCheckedIndex(indexOfId(checkedId))
    }

    fun setDlOnCheckedChangedListener(listener: DlRadioGroup.OnCheckedIndexListener?) {
        dlCheckedChangedListener = listener
    }

    fun interface OnCheckedIndexListener {
        fun onCheckedIndex(checkedIndex: Int)
    }

    /**
     * Stores the caller's listener instead of registering it, because the framework slot holds
     * this group; onCheckedChanged forwards to it.
     */
    @ExperimentalMarker
    override fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener?) {
        checkedChangeListener = listener
    }
}
