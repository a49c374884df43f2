/*
 * Reacts to each change in a month/year expiry field. It reshapes the Editable in place, then
 * copies the result into the view model. Nothing runs when the text already equals the view
 * model's stored text. Otherwise the view model state is always refreshed and marked edited, even
 * when the Editable is null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.text.Editable;

public final class ExpiryDateInputHandler extends Lambda implements Function1 {
    public final ExpiryDate.EntryFragment fragment;

    public ExpiryDateInputHandler(ExpiryDate.EntryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Editable editable = (Editable) o;
        Intrinsics.checkNotNullParameter(editable, "input");
        ExpiryDate.EntryFragment fragment = this.fragment;
        int stability = ExpiryDate.EntryFragment.stability;
        ExpiryDateViewModel viewModel = fragment.getViewModel();
        if (!Intrinsics.areEqual(String.valueOf(editable), viewModel.text.getValue())) {
            if (editable != null) {
                // A first digit other than 0 or 1 gets a leading zero, so "5" becomes "05".
                if (editable.length() == 1 && editable.charAt(0) != '1' && editable.charAt(0) != '0') {
                    editable.insert(0, "0");
                }
                // Character code 51 is '3'. With a leading '1', a second digit of 3 or more is
                // dropped, so "13" becomes "1".
                if (editable.length() == 2 && editable.charAt(0) == '1' && Intrinsics.compare(editable.charAt(1), 51) >= 0) {
                    editable.delete(1, 2);
                }
                // At three and four characters, the newest character is removed when
                // isValidPartialInput rejects the text.
                if (editable.length() == 3 && !ExpiryDateViewModel.isValidPartialInput(editable)) {
                    editable.delete(2, 3);
                }
                if (editable.length() == 4 && !ExpiryDateViewModel.isValidPartialInput(editable)) {
                    editable.delete(3, 4);
                }
                viewModel.input.update(editable.toString());
                viewModel.text.setValue(editable.toString());
                // onInputComplete fires only once the updated input reports itself complete.
                if (viewModel.input.isComplete()) {
                    viewModel.onInputComplete();
                }
            }
            viewModel.refreshState();
            viewModel.setEdited(true);
        }
        return Unit.INSTANCE;
    }
}
