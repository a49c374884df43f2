package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A row of the fare quote's detail list: its layout, its view holder, its view type and how it
 * binds the row's view. The list adapter inflates the layout, keeps the holder as the view's tag
 * and binds the row at each position.
 */
public abstract class BaseDetailItem {
    protected final Context context;
    protected final ModalListener modalListener;

    public BaseDetailItem(Context context) {
        this(context, null);
    }

    public BaseDetailItem(Context context, ModalListener modalListener) {
        this.context = context;
        this.modalListener = modalListener;
    }

    public abstract int getLayoutResId();

    public abstract Object createViewHolder(View view);

    public abstract int getViewType();

    public abstract void bindView(View view, int position);
}
