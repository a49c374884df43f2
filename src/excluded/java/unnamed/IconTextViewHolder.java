/*
 * Binds one row's icon and text views and turns a click on the row into a call to the matching
 * action's selectionAction. The action is found by the holder's current adapter position in the
 * actions list of the supplied ActionHolder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.datatrans.payment.R;

/**
 * Holds the icon and text views of one action row; a click runs that row's action.
 */
public final class IconTextViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView text;

    public IconTextViewHolder(final ActionHolder actionHolder, View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        View findViewById = view.findViewById(R.id.icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.icon)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.text)");
        this.text = (TextView) findViewById2;
        // The listener captures actionHolder and looks up the row again at click time, rather than
        // using a position fixed when the row was bound.
        view.setOnClickListener(view2 -> {
            onItemClick(actionHolder, IconTextViewHolder.this, view2);
        });
    }

    public static final void onItemClick(ActionHolder actionHolder, IconTextViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(actionHolder, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        int position = holder.getAdapterPosition();
        // NO_POSITION (-1) would make actions.get throw, so a click on a row with no current
        // position does nothing.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        actionHolder.actions.get(position).selectionAction.invoke();
    }
}
