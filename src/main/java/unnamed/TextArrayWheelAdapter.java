package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The items of a WheelView, one text each from an array. getItem builds (or reuses) the item's
 * text view and configureTextView styles it; subclasses restyle items there.
 */
public class TextArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;
    private int textSize = 16;

    public TextArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    /** The item's text; an index outside the array gives null. */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        return item == null ? "" : item.toString();
    }

    /** Text size of the items, in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        TextView textView = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        textView.setText(getItemText(index));
        configureTextView(textView);
        return textView;
    }

    public void configureTextView(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setLines(1);
    }
}
