/*
 * A no-op ValidatedInput: its text callbacks do nothing, and it reports every input as both valid
 * and empty whatever value holds.
 */
package unnamed;

import android.text.Editable;
import android.text.Spanned;

public class TextValidator implements ValidatedInput {
    /**
     * This stays null until it is assigned, and getValue returns it as is.
     */
    public String value;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returning null from an Android InputFilter keeps the typed text unchanged.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return null;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isEmptyInput() {
        return true;
    }
}
