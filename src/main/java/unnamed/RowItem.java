package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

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

    /**
     * The screen's height in pixels, from which the lists slide in.
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
