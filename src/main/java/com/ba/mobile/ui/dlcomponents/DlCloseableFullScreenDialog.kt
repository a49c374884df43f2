package com.ba.mobile.ui.dlcomponents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import unnamed.DialogCloseableFullScreenBinding
import unnamed.DimenResources
import unnamed.StyleIds
import unnamed.ViewIds

/**
 * Full screen dialog base with a toolbar holding a close action and a title.
 * Subclasses inflate their own content into it.
 */
abstract class DlCloseableFullScreenDialog<V : ViewBinding> : DlDialog<DialogCloseableFullScreenBinding>(),
    Toolbar.OnMenuItemClickListener {

    companion object

    /** The older dialogs' overlay, set by their bindings. */
    @JvmField
    var accessibilitySwipeOverlay: View? = null

    var title: String? = null

    @StringRes
    var titleRes: Int? = null

    private var _contentBinding: V? = null

    /**
     * Inflates your content view.
     * The inflated view is added to the dialog's content container.
     */
    abstract fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): V

    /**
     * attachToRoot is ignored and false is used, because onCreateView returns this root itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCloseableFullScreenBinding = DialogCloseableFullScreenBinding.inflate(inflater, container, false)

    /**
     * Returns true when the content's top edge on screen is above the toolbar's bottom edge. For
     * example, a toolbar at y=100 with measuredHeight 56 ends at 156, so content at y=150 overlaps
     * it.
     */
    fun isToolbarOverlapping(toolbar: View, dialogContent: View): Boolean {
        val topBoundsToolbar = IntArray(2)
        val bottomBoundsScrollView = IntArray(2)

        /* Gets the actual pixels location in the screen */
        toolbar.getLocationOnScreen(topBoundsToolbar)
        dialogContent.getLocationOnScreen(bottomBoundsScrollView)

        /* Calculates the bottom edge of the toolbar on screen */
        val bottomBoundToolbar = topBoundsToolbar[1] + toolbar.measuredHeight
        val topBoundScrollView = bottomBoundsScrollView[1]

        return topBoundScrollView < bottomBoundToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, StyleIds.DL_Dialog_FullScreen)

        arguments?.also {
            // A String becomes the title text. An Int is kept as a resource id and resolved by the
            // toolbar.
            it["EXTRA_TITLE"]?.also { titleContent ->
                when (titleContent) {
                    is String -> title = titleContent
                    is Int -> titleRes = titleContent
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // The content is inflated unattached and then added explicitly, so innerLayout
        // receives exactly this root.
        _contentBinding = inflateContent(inflater, binding.innerLayout, false)

        binding.innerLayout.addView(_contentBinding!!.root)

        binding.toolbar.setOnMenuItemClickListener(this)
        title?.run {
            binding.toolbar.title = this
        }
        // This is applied after title, so titleRes wins when both are set.
        titleRes?.run {
            binding.toolbar.setTitle(this)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is cleared with the view, so getContentBinding throws outside the span from
        // onCreateView to onDestroyView.
        _contentBinding = null
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_close) {
            setResultData(
                Bundle().apply {
                    putString("EXTRA_BUTTON_PRESSED", "DATA_BUTTON_CLOSE")
                }
            )
            cancelDialog()
            // Only the close action is consumed; other items return false.
            return true
        }
        return false
    }

    protected fun getContentBinding(): V = _contentBinding!!

    /**
     * Shows the text of [viewTriggeringAnimation] as toolbar title, with elevation, once it scrolls under the toolbar.
     */
    protected fun createScrollListener(viewTriggeringAnimation: TextView): ViewTreeObserver.OnScrollChangedListener {
        // Removing the state animator stops it from overriding the elevation set by the listener.
        binding.appBar.stateListAnimator = null
        return ViewTreeObserver.OnScrollChangedListener {
            val isOverlapping = isToolbarOverlapping(binding.toolbar, viewTriggeringAnimation)

            // The title is copied only while the toolbar title is empty. It is cleared whenever
            // there is no overlap, and that includes a title set from EXTRA_TITLE.
            if (isOverlapping && binding.toolbar.title.isNullOrEmpty()) {
                binding.toolbar.title = viewTriggeringAnimation.text
                binding.appBar.elevation = resources.getDimension(DimenResources.dl_elevation_small_2)

            } else if (!isOverlapping) {
                binding.toolbar.title = ""
                binding.appBar.elevation = 0f
            }
        }
    }
}
