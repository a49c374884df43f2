/*
 * ViewGroup that creates and adds one SurfaceView in its constructor, then lays it out centered at
 * the largest size with the ratioWidth:ratioHeight proportion that fits its own bounds. The
 * surface and its holder are exposed through getSurfaceView and getHolder. onMeasure resolves
 * against the suggested minimum size, so under an exact spec it takes the given size and under
 * AT_MOST or UNSPECIFIED it stays at or below that minimum.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class AspectRatioSurfaceLayout extends ViewGroup {
    public int ratioHeight;
    public int ratioWidth;
    public SurfaceView surfaceView;

    /**
     * Fills the whole canvas with opaque red after the default drawing; ViewGroup sets
     * will-not-draw by default, so this runs only once that flag is cleared.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawARGB(255, 255, 0, 0);
    }

    public AspectRatioSurfaceLayout(Context context, AttributeSet attrs, int ratioWidth, int ratioHeight) {
        super(context, attrs);
        this.ratioHeight = ratioHeight;
        this.ratioWidth = ratioWidth;
        SurfaceView surfaceView = new SurfaceView(context);
        this.surfaceView = surfaceView;
        addView(surfaceView);
    }

    public SurfaceView getSurfaceView() {
        return this.surfaceView;
    }

    public SurfaceHolder getHolder() {
        return getSurfaceView().getHolder();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Skips layout when the bounds are unchanged, so a requestLayout at the same size keeps
        // the surface where it was; also returns when there is no child.
        if (!changed || getChildCount() <= 0) {
            return;
        }
        // Sizes are relative to this view, so the child's coordinates start at 0 rather than at l
        // and t.
        int width = r - l;
        int height = b - t;
        // The two ratio values must not both be 0: the test is then 0 > 0, and the other branch
        // divides by a ratioWidth of 0, throwing ArithmeticException.
        int ratioW = this.ratioWidth;
        int ratioH = this.ratioHeight;
        // Center the surface, letterboxing along whichever axis has spare room.
        if (width * ratioH > height * ratioW) {
            // With a 1000x500 frame, ratioWidth 4 and ratioHeight 3, the test is 3000 > 2000, so
            // scaledWidth = 500*4/3 = 666. The surface then spans x 167 to 833.
            int scaledWidth = (height * ratioW) / ratioH;
            this.surfaceView.layout((width - scaledWidth) / 2, 0, (width + scaledWidth) / 2, height);
            return;
        }
        // With a 500x1000 frame and 4:3, the test is 1500 > 4000, false, so scaledHeight = 500*3/4
        // = 375 and the surface spans y 312 to 687; an exact 800x600 frame at 4:3 also lands here
        // and fills it.
        int scaledHeight = (width * ratioH) / ratioW;
        this.surfaceView.layout(0, (height - scaledHeight) / 2, width, (height + scaledHeight) / 2);
    }
}
