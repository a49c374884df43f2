package unnamed;

import android.view.View;

/**
 * A row of the older booking forms: its layout, its view type, a holder made once from the
 * inflated view, and the binding of that view.
 */
public interface ListItemView {
    int getLayoutId();

    int getViewType();

    Object createViewHolder(View view);

    void bindView(View view, int position);
}
