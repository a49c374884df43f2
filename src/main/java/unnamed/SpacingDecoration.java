/*
 * Computes row offsets for a RecyclerView. The setters store margins and spacing, all zero until
 * set, and getItemOffsets reads them each time a row is laid out. The gap goes on the leading edge
 * of every row but the first; the context argument is not kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Margins around every row of a list, and a gap between rows along the given orientation
 * (0 across, 1 down).
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int spacing;

    public SpacingDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With spacing 8, position 0 gets 0 and position 3 gets 8; a view no longer in the adapter
        // reports -1, so it gets no gap.
        int gap = parent.getChildAdapterPosition(view) > 0 ? spacing : 0;
        // Any value other than 1 takes the horizontal branch.
        if (orientation == 1) {
            outRect.set(left, top + gap, right, bottom);
        } else {
            outRect.set(left + gap, top, right, bottom);
        }
    }
}
