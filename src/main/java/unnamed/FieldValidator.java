package unnamed;

import android.view.View;
import android.widget.TextView;

import com.ba.mobile.connect.json.nfs.paymentoptions.FieldRequirements;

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

    /** A shown field that the card's requirements make mandatory must not be left empty. */
    public void validateRequirement(FieldRequirements requirements, String field, View layout, String fieldName,
                                    String error, TextView view, List<String> invalidFields) {
        if (layout.getVisibility() == View.VISIBLE && requirements.isMandatory(field)) {
            validateField(fieldName, error, view, invalidFields);
        }
    }

    /** A name holds letters, spaces, hyphens, apostrophes and full stops only. */
    public void checkName(TextView field, List<String> invalidFields, String error) {
        check(field.getText().toString().trim().matches("[\\p{L} .'-]+"), invalidFields, error);
    }

    /** 12 to 19 digits (spaces allowed) whose Luhn sum is a multiple of ten. */
    public void checkCardNumber(TextView field, List<String> invalidFields, String error) {
        String digits = field.getText().toString().replace(" ", "");
        boolean valid = digits.matches("\\d{12,19}");
        int sum = 0;
        for (int i = 0; valid && i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        check(valid && sum % 10 == 0, invalidFields, error);
    }

    /** A card month as shown, such as "05/27". */
    public void checkDate(TextView field, List<String> invalidFields, String error) {
        check(field.getText().toString().matches("(0[1-9]|1[0-2])/\\d{2}"), invalidFields, error);
    }

    /** Exactly that many digits, as a card security code. */
    public void checkLength(TextView field, int length, List<String> invalidFields, String error) {
        check(field.getText().toString().matches("\\d{" + length + "}"), invalidFields, error);
    }

    /** One or two digits. */
    public void checkIssueNumber(TextView field, List<String> invalidFields, String error) {
        check(field.getText().toString().matches("\\d{1,2}"), invalidFields, error);
    }

    /** Letters, digits and spaces, at most 20. */
    public void checkCustomerReference(TextView field, List<String> invalidFields, String error) {
        check(field.getText().toString().matches("[A-Za-z0-9 ]{1,20}"), invalidFields, error);
    }

    /** An address line: letters, digits, spaces and the usual punctuation, at most 50. */
    public void validateAddressField(TextView field, List<String> invalidFields, String error) {
        check(field.getText().toString().trim().matches("[\\p{L}0-9 ,.'/#&()-]{1,50}"), invalidFields, error);
    }

    /** A postal code: letters, digits, spaces and hyphens, 2 to 10 of them. */
    public void validatePostalCode(TextView field, List<String> invalidFields, String error) {
        check(field.getText().toString().trim().matches("[A-Za-z0-9 -]{2,10}"), invalidFields, error);
    }

    /** A field left empty adds its label to the list. */
    public void checkNotEmpty(String label, TextView field, List<String> invalidFields) {
        check(!field.getText().toString().trim().isEmpty(), invalidFields, label);
    }

    /** A title must have been chosen. */
    public void validateTitle(TextView field, List<String> invalidFields, String error) {
        check(!field.getText().toString().trim().isEmpty(), invalidFields, error);
    }

    public void validateFirstName(TextView field, List<String> invalidFields, String error) {
        check(InputValidator.isValidFirstName(field.getText().toString()), invalidFields, error);
    }

    public void validateLastName(TextView field, List<String> invalidFields, String error) {
        check(InputValidator.isValidLastName(field.getText().toString()), invalidFields, error);
    }

    public void validateEmail(TextView field, List<String> invalidFields, String error) {
        check(InputValidator.isValidEmail(field.getText().toString()), invalidFields, error);
    }

    public void validatePhoneNumber(TextView field, List<String> invalidFields, String error) {
        check(InputValidator.isValidPhoneNumber(field.getText().toString()), invalidFields, error);
    }

    private void check(boolean valid, List<String> invalidFields, String error) {
        if (!valid) {
            invalidFields.add(error);
        }
    }
}
