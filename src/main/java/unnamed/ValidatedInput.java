/*
 * Combines input filtering and text watching with queries for validity, emptiness and the current
 * value.
 */
package unnamed;

import android.text.InputFilter;
import android.text.TextWatcher;

public interface ValidatedInput extends InputFilter, TextWatcher {

    boolean isValid();

    boolean isEmptyInput();

    String getValue();
}
