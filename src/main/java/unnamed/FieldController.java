package unnamed;

import android.widget.EditText;

/**
 * Lets a card form open or lock its fields: a locked field keeps its text but takes no input.
 */
public class FieldController {

    public void setEditable(EditText field, boolean editable) {
        field.setEnabled(editable);
        field.setFocusable(editable);
        field.setFocusableInTouchMode(editable);
    }
}
