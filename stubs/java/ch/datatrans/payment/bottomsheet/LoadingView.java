// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the loading indicator of the payment sheet, with the (short) member names its callers use.
package ch.datatrans.payment.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function0;

public class LoadingView extends FrameLayout {
    /** Length of the fade in milliseconds. */
    public static final int e = 300;

    /** State passed to a(int): loading shown. */
    public static final int LOADING = 1;

    /** The spinner. */
    public final View c;

    /** Whether loading has been shown. */
    public boolean d;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new ProgressBar(context);
        addView(c, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the spinner for LOADING; any other state hides it. */
    public final void a(int state) {
        c.setVisibility(state == LOADING ? View.VISIBLE : View.INVISIBLE);
    }

    /** Fades the view in and then runs the action. */
    public final void a(View view, Function0<?> then) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(e).withEndAction(then::invoke);
    }
}
