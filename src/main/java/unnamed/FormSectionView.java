package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A section of the older booking forms placed in a layout (name, gender, phone, card details,
 * billing address): it inflates its own fields when made and checks them into a list of errors.
 */
public abstract class FormSectionView extends LinearLayout {

    protected Context context;

    public FormSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        initView();
    }

    /** Inflates the section's fields into this view and wires them. */
    public abstract void initView();

    /** Adds an error for each field whose value is not valid; true when the list stays empty. */
    public abstract boolean validate(List<String> errors);

    /** Adds an error for each required field left empty; a section with none checks its values. */
    public boolean checkMandatoryFields(List<String> errors) {
        return validate(errors);
    }

    /** Checks the section and keeps what was entered; a section that keeps nothing only checks. */
    public boolean submit(List<String> errors) {
        return validate(errors);
    }
}
