/*
 * Copies the code typed into the host screen's field into its view model's entry state whenever
 * the edited text is exactly four characters and NumberParsingKt.parseIntOrNull returns non-null;
 * any other text leaves the stored code as it was, and the before- and on-change callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class FourDigitTextWatcher implements TextWatcher {
    public final Screens.CodeEntryScreen host;

    public FourDigitTextWatcher(Screens.CodeEntryScreen host) {
        this.host = host;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String valueOf = String.valueOf(editable);
        if (NumberParsingKt.parseIntOrNull(valueOf) != null && valueOf.length() == 4) {
            int i = Screens.CodeEntryScreen.layoutId;
            CodeEntryState state = this.host.getViewModel().entryState;
            state.code = valueOf;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
