/*
 * Holds the views of one Google Pay row in a RecyclerView list and sends a tap on its pay button
 * to the action stored for that row. The constructor finds the button and two text views by
 * resource id and keeps the two texts in fields. It also attaches a click listener that calls
 * handleClick with this holder.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.datatrans.payment.R;

public final class GooglePayViewHolder extends RecyclerView.ViewHolder {

    public final View textBottom;

    public final View textTop;

    public GooglePayViewHolder(final ActionHolder actionHolder, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super(view);
        View button = view.findViewById(R.id.pay_with_google_pay_button);
        Intrinsics.checkNotNullExpressionValue(button, "view.findViewById(R.id.pay_with_google_pay_button)");
        View topText = view.findViewById(R.id.pay_with_google_pay_text_top);
        Intrinsics.checkNotNullExpressionValue(topText, "view.findViewById(R.id.p…with_google_pay_text_top)");
        this.textTop = topText;
        View bottomText = view.findViewById(R.id.pay_with_google_pay_text_bottom);
        Intrinsics.checkNotNullExpressionValue(bottomText, "view.findViewById(R.id.p…h_google_pay_text_bottom)");
        this.textBottom = bottomText;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                GooglePayViewHolder.handleClick(actionHolder, GooglePayViewHolder.this, clicked);
            }
        });
    }

    /**
     * Uses the holder's current adapter position to index the ActionHolder's items. It requires
     * that the item at that position is a SelectionActionHolder, whose selectionAction then runs.
     */
    public static final void handleClick(ActionHolder actionHolder, GooglePayViewHolder googlePayViewHolder, View view) {
        Intrinsics.checkNotNullParameter(actionHolder, "");
        Intrinsics.checkNotNullParameter(googlePayViewHolder, "");
        ((SelectionActionHolder) actionHolder.items.get(googlePayViewHolder.getAdapterPosition())).selectionAction.invoke();
    }
}
