/*
 * Builds a list row that shows one line of text: the shared text layout is inflated, its text view
 * serves as the row's holder, and each bind fills it from the subclass's getText.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.ui.view.ViewType;

/**
 * A one-line row of the older availability lists: the subclasses give its text and view type.
 */
public abstract class AvailabilityTextItem extends BaseDetailItem {

    public AvailabilityTextItem(Context context) {
        super(context);
    }

    public abstract String getText();

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_availability_text_item;
    }

    @Override
    public Object createViewHolder(View view) {
        return view.findViewById(R.id.availability_item_text);
    }

    @Override
    public int getViewType() {
        // Default view type, which subclasses replace so their rows are not recycled as plain text
        // rows.
        return ViewType.TEXT_MESSAGE.ordinal();
    }

    /**
     * Expects the view's tag to hold the TextView that createViewHolder returned; the text is
     * recomputed on every bind.
     */
    @Override
    public void bindView(View view, int position) {
        ((TextView) view.getTag()).setText(getText());
    }
}
