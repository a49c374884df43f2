package com.ba.mobile.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that centres its items in the visible width when all of them fit in it.
 * Items that do not fit are laid out from the start and scroll as usual.
 */
public class CentreLinearLayoutManager extends LinearLayoutManager {

    private final int visibleWidth;
    private final int itemWidth;
    private final int itemCount;

    /**
     * @param visibleWidth width, in pixels, that the items are centred in
     * @param itemWidth    width, in pixels, of one item with its spacing
     * @param itemCount    number of items the list shows
     */
    public CentreLinearLayoutManager(Context context, int orientation, int visibleWidth, int itemWidth, int itemCount) {
        super(context, orientation, false);
        this.visibleWidth = visibleWidth;
        this.itemWidth = itemWidth;
        this.itemCount = itemCount;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        int freeSpace = visibleWidth - itemWidth * itemCount;
        if (getOrientation() == HORIZONTAL && freeSpace > 0) {
            offsetChildrenHorizontal(freeSpace / 2);
        }
    }
}
