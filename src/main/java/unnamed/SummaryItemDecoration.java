/*
 * Draws a divider below each attached row except the last and reserves room for one under every
 * row. setMargins sets the inset around each divider; the margins start at zero.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The check-in summary's dividers: the list's divider drawn under each row but the last, inset by
 * the margins given.
 */
public class SummaryItemDecoration extends DividerItemDecoration {
    /**
     * Read once in the constructor; when it is null, onDraw draws nothing and getItemOffsets
     * reserves only the margins.
     */
    private final Drawable divider;
    private int left, top, right, bottom;

    public SummaryItemDecoration(Context context, int orientation) {
        super(context, orientation);
        divider = getDrawable();
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Stops one short of the child count, so the last attached child gets no divider.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // E.g. child bottom 100, top 8, intrinsic height 2: the divider spans y 108 to 110.
            int y = child.getBottom() + top;
            divider.setBounds(parent.getPaddingLeft() + left, y,
                    parent.getWidth() - parent.getPaddingRight() - right, y + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int height = divider == null ? 0 : divider.getIntrinsicHeight();
        // Every row, the last included, gets top + height + bottom below it: with bottom 8, that
        // is 8 + 2 + 8 = 18 px.
        outRect.set(0, 0, 0, top + height + bottom);
    }
}
