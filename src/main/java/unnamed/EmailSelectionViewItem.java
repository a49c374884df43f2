/*
 * Shows the addresses as one radio button each, keeps the chosen address's text in selectedEmail,
 * and on validation adds an error to missingFields while nothing is chosen. The buttons are
 * rebuilt on every bind, and the saved choice is checked again by matching its text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ba.mobile.R;

import java.util.List;

/**
 * Lets the older booking flow's voucher page choose which of the known email addresses (the
 * vouchers', the booker's, the signed-in customer's) the booking is sent to; one must be chosen.
 */
public class EmailSelectionViewItem extends RowItem {

    public final ModalListener listener;
    public final List<String> emails;
    public String selectedEmail;

    public EmailSelectionViewItem(Context context, ModalListener listener, List<String> emails) {
        super(context);
        this.listener = listener;
        this.emails = emails;
        // With exactly one address it is preselected, so validation passes without a tap; with
        // none or several, selectedEmail stays null until the user picks one.
        if (emails.size() == 1) {
            selectedEmail = emails.get(0);
        }
    }

    public String getSelectedEmail() {
        return selectedEmail;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.nfs_email_selection_row;
    }

    @Override
    public void bindView(View view) {
        RadioGroup choices = view.findViewById(R.id.emailChoices);
        // The listener is detached while the buttons are removed, rebuilt and checked again, so
        // the rebuild's own check calls don't run it.
        choices.setOnCheckedChangeListener(null);
        choices.removeAllViews();
        for (int i = 0; i < emails.size(); i++) {
            RadioButton choice = new RadioButton(context);
            // RadioGroup tracks its checked button by id, so each new button needs an id of its
            // own.
            choice.setId(View.generateViewId());
            choice.setText(emails.get(i));
            choices.addView(choice);
            if (emails.get(i).equals(selectedEmail)) {
                choices.check(choice.getId());
            }
        }
        choices.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checked = group.findViewById(checkedId);
            // The button's text is the address itself; a lookup that finds no button clears the
            // choice to null.
            selectedEmail = checked != null ? checked.getText().toString() : null;
        });
    }

    @Override
    public void addMissingFields(List<String> missingFields) {
        if (selectedEmail == null) {
            missingFields.add(context.getString(R.string.fs_email_address_error));
        }
    }
}
