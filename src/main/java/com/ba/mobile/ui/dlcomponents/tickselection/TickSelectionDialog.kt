/*
 * Full-screen dialog that shows a list of strings as single-choice tick items and returns the
 * chosen index in a result bundle under DATA_SELECTED_ITEM. newInstance packs the strings, the
 * initial index and the title into arguments. onCreate turns them into TickSelectionItem objects
 * and ticks the initial choice, and onViewCreated builds the adapter, list and confirm button.
 * When an accessibility service is enabled, picking an item returns the result at once; otherwise
 * the user confirms with the button.
 */
package com.ba.mobile.ui.dlcomponents.tickselection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntRange
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.ba.mobile.ui.dlcomponents.DlCloseableFullScreenDialog
import unnamed.AccessibilityAction
import unnamed.AccessibilityFocus
import unnamed.DialogTickSelectionBinding
import unnamed.DimenIds
import unnamed.DrawableIds
import unnamed.DividerDecoration
import unnamed.EmptyItemDecoration
import unnamed.SelectableItemAdapter
import unnamed.StringIds
import unnamed.TickSelectionItem

class TickSelectionDialog :
    DlCloseableFullScreenDialog<DialogTickSelectionBinding>() {

    companion object {
        /**
         * A selectedItem of -1 means no item starts ticked.
         */
        @JvmStatic
        fun newInstance(
            @StringRes titleResId: Int,
            selectionArray: Array<String>,
            @IntRange(from = -1L) selectedItem: Int
        ):

                com.ba.mobile.ui.dlcomponents.tickselection.TickSelectionDialog {

            // The inputs are held in the arguments Bundle so that they survive when the fragment
            // is re-created.
            return TickSelectionDialog().apply {
                arguments = Bundle().apply {
                    putStringArray(EXTRA_SELECTION_ARRAY, selectionArray)
                    putInt(EXTRA_SELECTED_ITEM, selectedItem)
                    putInt(EXTRA_TITLE, titleResId)
                }
            }
        }

        private const val EXTRA_SELECTION_ARRAY = "EXTRA_SELECTION_ARRAY"
        private const val EXTRA_SELECTED_ITEM = "EXTRA_SELECTED_ITEM"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val DATA_SELECTED_ITEM = "DATA_SELECTED_ITEM"

        @JvmField
        val TAG = TickSelectionDialog::class.java.simpleName
    }

    /**
     * -1 stands for no selection.
     */
    @IntRange(from = -1L)
    private var selectedItem = -1

    private lateinit var selectionArray: Array<TickSelectionItem>
    private lateinit var adapter: SelectableItemAdapter

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogTickSelectionBinding {
        return DialogTickSelectionBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Parse the input passed into the fragment and create the selection array
        selectedItem = if (null != savedInstanceState) {
            // Saved state wins over the arguments, so a choice changed before re-creation is kept;
            // onSaveInstanceState writes it under the same key.
            savedInstanceState.getInt(EXTRA_SELECTED_ITEM, -1)
        } else {
            // If arguments exist but have no index, Bundle.getInt returns 0, so the first item
            // would be ticked.
            arguments?.getInt(EXTRA_SELECTED_ITEM) ?: -1
        }

        var selectionArrayData: Array<String>? = arguments?.getStringArray(EXTRA_SELECTION_ARRAY)
        // Null when there are no arguments or no string array is stored under the key; the dialog
        // then shows an empty list with no selection.
        if (null == selectionArrayData) {
            // Selection array data is either missing or not of the right type.
            // Set the selected item to the initial value and reset the array
            selectedItem = -1
            selectionArrayData = emptyArray()
        }

        // Create new tick selection item list which is used to back the adapter
        selectionArray = selectionArrayData.mapTo(
            ArrayList<TickSelectionItem>(selectionArrayData.size)
        ) {
            TickSelectionItem(it)
        }.toTypedArray()

        // If there is a selected item set it to selected
        if (selectedItem > -1) {
            // For example, a selectedItem of 2 ticks the third string; the adapter is also given
            // the same index in onViewCreated.
            selectionArray[selectedItem].isChecked = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the accessibility delegate for the confirm button
        getContentBinding().dialogTickSelectionConfirm.accessibilityDelegate =
            AccessibilityAction(StringIds.accessibility_tap_confirm)

        // Check the state of the Accessibility Service before initing the adapter
        adapter = if (AccessibilityFocus.hasEnabledAccessibilityService(context = context)) {
            // Init the adapter with launch enabled and the selection dismissal callback
            SelectableItemAdapter(
                list = selectionArray, selectedItem = selectedItem,
                onItemSelectedListener = { returnSelectionAndDismiss() }
            )
        } else {
            // Inti the adapter without launch and no dismiss callback
            SelectableItemAdapter(
                list = selectionArray,
                selectedItem = selectedItem
            )
        }

        getContentBinding().dialogTickSelectionList.apply {
            // The inset divider is added first and the EmptyItemDecoration second.
            addItemDecoration(createDivider(view.context))
            addItemDecoration(EmptyItemDecoration())
            setHasFixedSize(true)
            adapter = this@TickSelectionDialog.adapter
        }

        getContentBinding().dialogTickSelectionConfirm.setOnClickListener {
            returnSelectionAndDismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The adapter's index is saved rather than the field, because the adapter tracks what the
        // user has tapped since onCreate.
        outState.putInt(EXTRA_SELECTED_ITEM, adapter.selectedItem)
        super.onSaveInstanceState(outState)
    }

    private fun returnSelectionAndDismiss() {
        setResultData(Bundle().apply {
            // The caller reads this index from the result data after the dialog is dismissed.
            putInt(DATA_SELECTED_ITEM, adapter.selectedItem)
        })
        dismiss()
    }

    private fun createDivider(context: Context): DividerDecoration {
        val itemDecorator = DividerDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider is inset by dl_margin on the left and right, with no top or bottom inset.
        val horizInset = resources.getDimensionPixelSize(DimenIds.dl_margin)
        itemDecorator.setInsets(horizInset, 0, horizInset, 0)

        // The grey separator is only applied if the drawable resolves; otherwise the decorator
        // keeps its own drawable.
        ContextCompat.getDrawable(context, DrawableIds.dl_separator_grey)?.let { drawable ->
            itemDecorator.setDrawable(drawable)
        }
        return itemDecorator
    }

}
