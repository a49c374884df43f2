package unnamed;

import android.content.Context;
import android.view.View;

import com.ba.mobile.R;

/**
 * The last row of the payment screen's card selection: a tap asks the host for the new card form.
 */
public class AddCardRow extends RowItem {

    public final ModalListener listener;

    public AddCardRow(Context context, ModalListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_add_card_row;
    }

    @Override
    public void bindView(View view) {
        view.setOnClickListener(v -> listener.onAddNewCard());
    }
}
