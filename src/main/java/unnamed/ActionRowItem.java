package unnamed;

import android.content.Context;

/**
 * A row that ends its page with the page's own action. When the list fills the screen it takes the
 * place of the continue button; a shorter list hides it and shows that button instead.
 */
public abstract class ActionRowItem extends RowItem {

    public ActionRowItem(Context context) {
        super(context);
    }
}
