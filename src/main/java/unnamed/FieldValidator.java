package unnamed;

import android.widget.TextView;

import java.util.List;

/**
 * Checks the fields of the older booking forms, adding an error for each that fails.
 */
public final class FieldValidator {

    private static final FieldValidator INSTANCE = new FieldValidator();

    public static FieldValidator getInstance() {
        return INSTANCE;
    }

    /**
     * A field left empty adds the error, which may name the field with %s, to the list.
     */
    public void validateField(String fieldName, String error, TextView field, List<String> invalidFields) {
        if (field.getText() == null || field.getText().toString().trim().isEmpty()) {
            invalidFields.add(String.format(error, fieldName));
        }
    }
}
