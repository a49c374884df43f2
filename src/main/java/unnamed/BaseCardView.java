package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ba.mobile.connect.json.nfs.paymentoptions.FieldRequirements;

import java.util.List;

/**
 * A card form row of the older payment pages: it inflates its own view, checks its fields and
 * tells its listener when they change.
 */
public abstract class BaseCardView implements ListItemView {

    protected Context context;
    protected CardDetailsListener cardDetailsListener;

    protected BaseCardView(Context context, CardDetailsListener cardDetailsListener) {
        this.context = context;
        this.cardDetailsListener = cardDetailsListener;
    }

    /** Checks that the required fields are filled in, adding a message for each that is not. */
    public abstract boolean validateFields(List<String> errorMessages);

    /** Checks the fields' formats and, when they pass, saves them into the card details. */
    public abstract boolean validateAndSave(List<String> errorMessages);

    /** Inflates the row (unless a view is given) with its holder as the tag. */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
            view.setTag(createViewHolder(view));
        }
        return view;
    }

    /** The message, which may name the field with %s. */
    protected String getFieldMessage(int messageId, int fieldNameId) {
        return String.format(context.getString(messageId), context.getString(fieldNameId));
    }

    /** A shown field that the card type makes mandatory must not be left empty. */
    protected void checkRequiredField(FieldRequirements requirements, String field, LinearLayout layout,
                                      int fieldNameId, int messageId, EditText view, List<String> errorMessages) {
        if (layout.getVisibility() == View.VISIBLE && requirements.isMandatory(field)) {
            FieldValidator.getInstance().validateField(context.getString(fieldNameId),
                    context.getString(messageId), view, errorMessages);
        }
    }
}
