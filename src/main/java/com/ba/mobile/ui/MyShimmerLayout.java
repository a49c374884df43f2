/*
 * Draws the shimmer over the children in dispatchDraw while an endlessly repeating 0-to-1 animator
 * runs, and each animation frame invalidates the view so the band is redrawn further along.
 * setDuration, setAngle and setBaseAlpha only store values that the next draw reads. Nothing shows
 * until startShimmer is called. Detaching cancels the animator, and from then on only the children
 * are drawn until startShimmer runs again.
 */
package com.ba.mobile.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content a light band sweeps across while it shimmers: a loading placeholder.
 */
public class MyShimmerLayout extends FrameLayout {
    public enum Angle { CW_0, CW_90, CW_180, CW_270 }

    private final Paint paint = new Paint();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private Angle angle = Angle.CW_0;
    private float baseAlpha = 0.3f;

    public MyShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> invalidate());
    }

    public void setDuration(long millis) {
        animator.setDuration(millis);
    }

    public void setAngle(Angle angle) {
        this.angle = angle;
    }

    public void setBaseAlpha(float alpha) {
        baseAlpha = alpha;
    }

    public void startShimmer() {
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With the animator stopped, or before layout has given the view a width, only the
        // children are drawn.
        if (!animator.isRunning() || getWidth() == 0) {
            return;
        }
        boolean horizontal = angle == Angle.CW_0 || angle == Angle.CW_180;
        float size = horizontal ? getWidth() : getHeight();
        // CW_180 and CW_270 run the fraction backwards, so the band sweeps right to left or bottom
        // to top instead of left to right or top to bottom.
        float fraction = angle == Angle.CW_180 || angle == Angle.CW_270 ? 1f - animator.getAnimatedFraction() : animator.getAnimatedFraction();
        // The centre travels from -size/3 to 4·size/3, so the band starts and ends wholly outside
        // the view. For a width of 300, the centre goes from -100 to 400, and the band covers
        // -200..0 at the start and 300..500 at the end.
        float centre = -size / 3 + fraction * size * 5 / 3;
        // The alpha sits in the top byte over white. A baseAlpha of 0.3 gives 76.
        int light = (int) (255 * baseAlpha) << 24 | 0xFFFFFF;
        // The gradient runs transparent, light, transparent along the sweep axis, and CLAMP keeps
        // everything outside the band transparent.
        paint.setShader(horizontal
                ? new LinearGradient(centre - size / 3, 0, centre + size / 3, 0, new int[]{0, light, 0}, null, Shader.TileMode.CLAMP)
                : new LinearGradient(0, centre - size / 3, 0, centre + size / 3, new int[]{0, light, 0}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
