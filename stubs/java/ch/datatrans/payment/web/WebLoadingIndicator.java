// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// the progress line over the SDK's web pages, with the (short) member names its callers use.
package ch.datatrans.payment.web;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WebLoadingIndicator extends View {
    /** Milliseconds the line takes to finish. */
    public static final int c = 300;

    private final Paint paint = new Paint();
    private float progress;

    public WebLoadingIndicator(Context context) {
        this(context, null);
    }

    public WebLoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
    }

    /** Moves the line to the given share of the width. */
    public final void a(float target, long duration, TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Runs the line to the end. */
    public final void a(TimeInterpolator interpolator, Animator.AnimatorListener listener) {
        a(1f, c, interpolator, listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
