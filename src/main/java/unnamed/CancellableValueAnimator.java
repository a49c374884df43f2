/*
 * A ValueAnimator that sets a public flag when cancel is called, then runs the normal cancel;
 * nothing shown resets the flag.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class CancellableValueAnimator extends ValueAnimator {

    public static final int DEFAULT_VALUE = 0;

    public boolean cancelled = false;

    @Override
    public final void cancel() {
        this.cancelled = true;
        super.cancel();
    }
}
