package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.List;

/**
 * One row of the older booking flow's recycler lists (passenger lists, forms and summaries). A
 * row gives its layout and binds it; form rows report their empty required fields and their
 * invalid values, each as a message naming the field.
 */
public abstract class RowItem {

    public final Context context;

    /**
     * The view the row was last bound to, null until the list shows it.
     */
    public View itemView;

    public RowItem(Context context) {
        this.context = context;
    }

    public abstract int getLayoutResId();

    /**
     * Fills the inflated layout with the row's content.
     */
    public abstract void bindView(View view);

    public View getItemView() {
        return itemView;
    }

    /**
     * Adds the name of each required field that is still empty. A row without fields adds none.
     */
    public void addMissingFields(List<String> missingFields) {
    }

    /**
     * Adds a message for each filled field whose value is not valid. A row without fields adds none.
     */
    public void addInvalidFields(List<String> invalidFields) {
    }

    public interface TextSetter {
        void set(String text);
    }

    /**
     * Shows the value in a form row's field and writes each change back through the setter; a
     * field bound again drops its earlier watcher.
     */
    protected static void bindText(EditText field, String value, TextSetter setter) {
        Object old = field.getTag();
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
        field.setText(value);
        TextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString());
            }
        };
        field.addTextChangedListener(watcher);
        field.setTag(watcher);
    }

    /**
     * The screen's height in pixels, from which the lists slide in.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
