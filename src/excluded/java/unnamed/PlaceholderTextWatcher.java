/*
 * After each edit of a PlaceholderTextField, cuts the text at the cursor, then runs the field's
 * optional transformer s and its a() callback, in that order.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import ch.datatrans.payment.creditcard.PlaceholderTextField;

public final class PlaceholderTextWatcher implements TextWatcher {
    public final PlaceholderTextField textField;

    public PlaceholderTextWatcher(PlaceholderTextField instance) {
        this.textField = instance;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.g(editable, "input");
        int selectionStart = this.textField.m.getSelectionStart();
        // A start of 0 or less leaves the text untouched. Otherwise everything from the cursor on
        // is dropped: "1234" with the cursor at 2 becomes "12" before the transformer sees it.
        if (selectionStart > 0) {
            editable.delete(selectionStart, editable.length());
        }
        Transformer transformer = this.textField.s;
        if (transformer != null) {
            transformer.invoke(editable);
        }
        this.textField.a();
    }
}
