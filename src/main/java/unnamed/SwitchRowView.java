/*
 * Creates its Switch in code and adds it at full width below any children the layout already
 * holds. Subclasses reach the switch and the context through the protected fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;

/**
 * A form row holding one switch with its label.
 */
public class SwitchRowView extends LinearLayout {
    protected final Context context;
    protected final Switch switchButton;

    public SwitchRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.switchButton = new Switch(context);
        addView(switchButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
