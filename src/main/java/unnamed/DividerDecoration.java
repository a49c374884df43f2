/*
 * Reserves space after accepted rows in getItemOffsets and paints the divider into that space in
 * onDraw. Both steps call shouldDrawDivider, so a subclass that overrides it decides both where
 * space is kept and where lines are drawn. The drawable and insets are mutable state read on every
 * layout and draw pass, and a null drawable turns both steps off.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider after each list row that {@link #shouldDrawDivider} accepts, inset by the
 * insets set on it. Without a drawable of its own it uses the theme's list divider.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    /**
     * Null when the theme gives no list divider; then onDraw draws nothing and getItemOffsets
     * keeps no space.
     */
    private Drawable drawable;
    /**
     * Vertical lists use only the left and right insets, horizontal lists only the top and bottom
     * ones.
     */
    private final Rect insets = new Rect();
    /**
     * Reused for every row in onDraw, so no Rect is created per row per frame.
     */
    private final Rect bounds = new Rect();

    public DividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads android:listDivider from the context's theme; the TypedArray is recycled as soon
        // as the drawable has been taken from it.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        drawable = attributes.getDrawable(0);
        attributes.recycle();
    }

    public DividerDecoration(Drawable drawable) {
        // This constructor always gives a vertical list's divider.
        this.orientation = RecyclerView.VERTICAL;
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setInsets(int left, int top, int right, int bottom) {
        insets.set(left, top, right, bottom);
    }

    public void setInset(int left, int top, int right, int bottom) {
        setInsets(left, top, right, bottom);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        setInsets(left, top, right, bottom);
    }

    /**
     * Whether a divider follows this row; every row has one unless a subclass says otherwise.
     */
    public boolean shouldDrawDivider(RecyclerView parent, View child) {
        return true;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!shouldDrawDivider(parent, child)) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == RecyclerView.VERTICAL) {
                // Adding the translation keeps the line with the row while it moves. For example,
                // bounds.bottom 200, translationY 10.4 and an intrinsic height of 2 give bottom
                // 210 and a line from y 208 to 210, placed across the width minus the left and
                // right insets.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                drawable.setBounds(insets.left, bottom - drawable.getIntrinsicHeight(),
                        parent.getWidth() - insets.right, bottom);
            } else {
                // The horizontal case mirrors the vertical one: the line ends at the row's
                // decorated right edge plus its rounded X translation and runs between the top and
                // bottom insets.
                int right = bounds.right + Math.round(child.getTranslationX());
                drawable.setBounds(right - drawable.getIntrinsicWidth(), insets.top,
                        right, parent.getHeight() - insets.bottom);
            }
            drawable.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space kept equals the drawable's intrinsic size in the list's direction, the same
        // size onDraw uses, so the line fills the gap left after the row.
        if (drawable == null || !shouldDrawDivider(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, drawable.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, drawable.getIntrinsicWidth(), 0);
        }
    }
}
