package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ba.mobile.R;

/**
 * Ends a payment page with its agreement button (such as "agree and pay"), in the place of the
 * screen's continue button: a tap continues the page as that button does.
 */
public class AgreeButtonRow extends ActionRowItem {

    public final ModalListener listener;
    public final String label;

    public AgreeButtonRow(Context context, ModalListener listener, String label) {
        super(context);
        this.listener = listener;
        this.label = label;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_agree_button_row;
    }

    @Override
    public void bindView(View view) {
        Button agree = view.findViewById(R.id.agreeButton);
        agree.setText(label);
        agree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onContinueClicked();
            }
        });
    }
}
