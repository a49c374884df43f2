/*
 * Builds its only child, a check box, in code and adds it at full width and wrapped height;
 * subclasses reach it through the protected field.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A card row holding one check box with its label.
 */
public class CheckableCardView extends LinearLayout {
    protected final CheckBox checkBox;

    public CheckableCardView(Context context) {
        this(context, null);
    }

    public CheckableCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checkBox = new CheckBox(context);
        addView(checkBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
