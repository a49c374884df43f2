package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ba.mobile.R;

import java.util.List;

/**
 * The terms and conditions box the older booking flow's voucher page asks to be ticked when the
 * journey's airports need it; unticked, the page can't continue.
 */
public class TermsAcceptanceViewItem extends RowItem {

    public final ModalListener listener;
    public boolean accepted;

    public TermsAcceptanceViewItem(Context context, ModalListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_terms_acceptance_row;
    }

    @Override
    public void bindView(View view) {
        CheckBox box = view.findViewById(R.id.termsAccepted);
        box.setOnCheckedChangeListener(null);
        box.setChecked(accepted);
        box.setOnCheckedChangeListener((button, checked) -> accepted = checked);
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        if (!accepted) {
            missingFields.add(context.getString(R.string.terms_and_conditions_check_box_error_message));
        }
    }
}
