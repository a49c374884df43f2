/*
 * Draws a circular progress ring: a background arc for the unfilled part, a progress arc running
 * clockwise from the top, and an optional thumb bitmap at the arc's leading end. The constructor
 * reads styled attributes through the setters and then builds the paints. Each paint copies its
 * stroke width and color when it is built, so the setters that change them rebuild the paints.
 * onMeasure makes the view square and computes the radius, arc bounds, thumb position and the
 * translation that onDraw applies before drawing. setProgress stores the fractional part of values
 * above 1 and flags them complete, and it steps thumbAlpha so the thumb fades as progress nears
 * the end.
 */
package com.ba.mobile.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import unnamed.AttrIds;
import unnamed.DrawableIds;
import unnamed.IntegerIds;
import unnamed.ResourceStyleables;

public class TierPointsProgressCircle extends View {


    public final RectF arcBounds = new RectF();
    public Paint progressPaint;
    public Paint backgroundPaint = new Paint();
    public Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float radius;

    public int wheelSize = 10;

    public float thumbY;
    public float thumbX;

    public int gravity = Gravity.CENTER;
    public float offsetY;
    public float offsetX;
    public int gravityOffsetX = 0;
    /**
     * True only while the constructor runs, so setProgress skips invalidate while attributes load.
     */
    public boolean initializing = true;
    public int backgroundColor;
    public int progressColor;
    public boolean markerEnabled = false;
    public boolean thumbEnabled = true;
    public float markerProgress = 0f;
    /**
     * Set when a progress above 1 was given; onDraw then draws a full progress ring and no
     * background arc.
     */
    public boolean complete = false;
    public float progress = 0.0f;
    public Paint markerPaint = new Paint();
    public int markerSize = 20;
    public int gravityOffsetY = 0;
    public int thumbPadding;
    /**
     * Amount taken off full opacity when drawing the thumb: 0 draws it opaque, and 255 or more
     * hides it. setProgress moves it.
     */
    public int thumbAlpha;
    public Paint shadowPaint;
    public Bitmap thumbBitmap;


    public TierPointsProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.TierPointsProgressCircleStyle);
    }

    public TierPointsProgressCircle(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // Values from the layout attributes take precedence over the style passed in. The
        // TypedArray is recycled in finally even if a setter throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.TierPointsProgressCircle, style, 0);

        if (typedArray != null) {
            try {
                setProgressColor(typedArray.getColor(ResourceStyleables.TierPointsProgressCircle_progress_color, Color.CYAN));
                setProgressBackgroundColor(typedArray.getColor(ResourceStyleables.TierPointsProgressCircle_progress_background_color, Color.GREEN));
                setProgress(typedArray.getFloat(ResourceStyleables.TierPointsProgressCircle_progress, 0f));
                // setMarkerProgress turns the marker on, so setMarkerEnabled must come after it
                // for the marker_visible attribute to take effect.
                setMarkerProgress(typedArray.getFloat(ResourceStyleables.TierPointsProgressCircle_marker_progress, 0f));
                setWheelSize((int) typedArray.getDimension(ResourceStyleables.TierPointsProgressCircle_stroke_width, 10));
                setThumbEnabled(typedArray.getBoolean(ResourceStyleables.TierPointsProgressCircle_thumb_visible, true));
                setMarkerEnabled(typedArray.getBoolean(ResourceStyleables.TierPointsProgressCircle_marker_visible, true));
                thumbPadding = getResources().getInteger(IntegerIds.thumb_padding);
                gravity = typedArray.getInt(ResourceStyleables.TierPointsProgressCircle_android_gravity,
                        gravity);
            } finally {
                typedArray.recycle();
            }
        }
        thumbBitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.tierpoint_progress_icon);
        // markerSize is derived from wheelSize only here, after the stroke width attribute has
        // been read; later setWheelSize calls leave it unchanged.
        markerSize = wheelSize * 2;
        updateBackgroundPaint();
        updateThumbPaint();
        updateProgressPaint();
        initializing = false;
    }

    /**
     * Gets current progress rotation
     */
    private float getCurrentRotation() {
        // Progress is a fraction of a full turn, e.g. 0.25 gives 90 degrees.
        return 360 * progress;
    }

    /**
     * Adjusts the progress indicator if gravity is set.
     */
    @SuppressLint("NewApi")
    public final void applyGravity(int w, int h) {
        // w and h are the space left over after the view is made square, not its full size, so the
        // offset places the circle within that slack. For example, a 300x200 view leaves w = 100,
        // and horizontal centering gives an offset of 50. Relative gravity such as START is first
        // resolved against the layout direction.
        final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT: {
                gravityOffsetX = 0;
                break;
            }
            case Gravity.RIGHT: {
                gravityOffsetX = w;
                break;
            }
            default:
            case Gravity.CENTER_HORIZONTAL: {
                gravityOffsetX = w / 2;
                break;
            }
        }
        switch (absoluteGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP: {
                gravityOffsetY = 0;
                break;
            }
            case Gravity.BOTTOM: {
                gravityOffsetY = h;
                break;
            }
            default:
            case Gravity.CENTER_VERTICAL: {
                gravityOffsetY = h / 2;
                break;
            }
        }
    }

    public boolean isMarkerEnabled() {
        return markerEnabled;
    }

    public boolean isThumbEnabled() {
        return thumbEnabled;
    }

    public final void updateBackgroundPaint() {
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setStrokeWidth(wheelSize);
        invalidate();
    }

    public final void updateThumbPaint() {
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint.setColor(backgroundColor);
        this.shadowPaint.setStyle(Paint.Style.STROKE);
        // The shadow stroke is half the wheel width, and the int division truncates, e.g. 15 gives
        // 7.
        this.shadowPaint.setStrokeWidth(wheelSize / 2);
        invalidate();
    }

    public final void updateProgressPaint() {
        applyProgressColor(progressColor);
    }

    /**
     * The progress arc and the marker share one color and stroke width. Both paints are recreated
     * here, which is the only way a new wheelSize reaches them.
     */
    public void applyProgressColor(int progressColor) {
        this.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setColor(progressColor);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(wheelSize);
        this.markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.markerPaint.setColor(progressColor);
        this.markerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.markerPaint.setStrokeWidth(wheelSize);
        invalidate();
    }

    public float getMarkerProgress() {
        return markerProgress;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // Moves the origin to the circle's center as computed in onMeasure, so arcBounds and the
        // thumb coordinates are relative to it.
        canvas.translate(offsetX, offsetY);
        final float rotation = getCurrentRotation();
        if (!complete) {
            // Angle 270 is the top of the circle. The negative sweep runs counterclockwise over
            // the part not yet filled, e.g. progress 0.25 sweeps -270 degrees back round to the
            // right side.
            canvas.drawArc(arcBounds, 270, -(360 - rotation), false, backgroundPaint);
        }
        // The progress arc sweeps clockwise from the top and becomes a full circle once complete.
        canvas.drawArc(arcBounds, 270, complete ? 360 : rotation, false, progressPaint);
        if (!isThumbEnabled()) return;
        canvas.save();
        // The thumb sits at angle zero, the right edge. Turning the canvas by rotation minus 90
        // moves it to the top at progress 0 and to the end of the progress arc otherwise; the
        // second rotation turns the bitmap about its own anchor so it follows the ring.
        canvas.rotate(rotation - 90);
        canvas.rotate(90, thumbX, thumbY);
        if (progress == 0) {
            // At zero progress the thumb is drawn with no paint, so at full opacity, and shifted
            // 10 pixels.
            canvas.drawBitmap(thumbBitmap, thumbX - 10, thumbY - thumbPadding, null);

        } else {
            // thumbAlpha is capped at 255 so the resulting alpha does not drop below 0.
            if (thumbAlpha > 255) thumbAlpha = 255;
            int newAlpha = 255 - thumbAlpha;
            thumbPaint.setAlpha(newAlpha);
            canvas.drawBitmap(thumbBitmap, thumbX, thumbY - thumbPadding, thumbPaint);
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dimension takes the spec's size when the spec constrains it, and otherwise the
        // minimum size plus padding.
        final int heightSize = getDefaultSize(getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);

        final int widthSize = getDefaultSize(getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);

        final int size;
        // A spec of 0 is UNSPECIFIED with size 0, so the other dimension alone sets the square and
        // no gravity offset is applied.
        if (heightMeasureSpec == 0) {
            applyGravity(0, 0);
            size = widthSize;
        } else if (widthMeasureSpec == 0) {
            size = heightSize;
            applyGravity(0, 0);
        } else {
            // When both dimensions are constrained, the view is a square of the smaller one, and
            // the unused remainder goes to applyGravity.
            size = Math.min(widthSize, heightSize);
            applyGravity(widthSize - size, heightSize - size);
        }
        setMeasuredDimension(size, size);
        final float halfWidth = size * 0.5f;
        final float strokeThickness;
        // The ring is inset by half the widest element drawn on its edge. With the thumb this is
        // markerSize times 5/6 (wheelSize 10 and markerSize 20 give about 16.7). With neither
        // thumb nor marker it is half the wheel, and with only the marker it is 1.4 times the
        // wheel.
        if (isThumbEnabled()) {
            strokeThickness = markerSize * 1.0f * 0.8333333f;
        } else if (!isMarkerEnabled()) {
            strokeThickness = wheelSize / 2.0f;
        } else {
            strokeThickness = wheelSize * 1.0f * 1.4f;
        }
        radius = halfWidth - (strokeThickness / 2.0f);
        // The arcs are drawn 10 pixels inside the radius on every side, while the thumb sits on
        // the radius itself.
        arcBounds.set(-radius + 10, -radius + 10, radius - 10, radius - 10);
        // cos 0 and sin 0 put the thumb at (radius, 0), the right edge, before onDraw rotates the
        // canvas.
        thumbX = (float) (radius * Math.cos(0.0));
        thumbY = (float) (radius * Math.sin(0.0));
        // The circle's center is half the size plus the gravity offset, e.g. 100 + 50 = 150 for a
        // 300-wide view centered horizontally.
        offsetX = halfWidth + gravityOffsetX;
        offsetY = halfWidth + gravityOffsetY;
    }

    public void setMarkerEnabled(boolean markerEnabled) {
        this.markerEnabled = markerEnabled;
    }

    /**
     * Setting a marker position also turns the marker on.
     */
    public void setMarkerProgress(float markerProgress) {
        this.markerEnabled = true;
        this.markerProgress = markerProgress;
    }

    public void setProgress(float progress) {
        if (progress != this.progress) {
            // From 70 percent upward, thumbAlpha steps by the resource interval each time the
            // whole percent rises or falls. Below 70 it resets to 0, so the thumb is opaque again.
            if ((progress * 100) >= 70) {
                if ((int) (progress * 100) > (int) (this.progress * 100)) {
                    thumbAlpha += getResources().getInteger(IntegerIds.thumb_alpha_interval);
                } else if ((int) (progress * 100) < (int) (this.progress * 100)) {
                    thumbAlpha -= getResources().getInteger(IntegerIds.thumb_alpha_interval);
                }
            } else {
                thumbAlpha = 0;
            }

            // Exactly 1 is stored as is, so the progress arc sweeps 360 degrees and complete stays
            // false. Larger values keep only the fraction and set complete, e.g. 1.25 stores 0.25
            // with complete true.
            if (progress == 1f) {
                complete = false;
                this.progress = 1f;
            } else {
                complete = progress >= 1f;
                this.progress = progress % 1.0f;
            }

            if (!initializing) {
                invalidate();
            }
        }
    }

    /**
     * The background and shadow paints both take this color, so both are rebuilt.
     */
    public void setProgressBackgroundColor(int progressBackgroundColor) {
        this.backgroundColor = progressBackgroundColor;
        updateThumbPaint();
        updateBackgroundPaint();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        updateProgressPaint();
    }

    public void setThumbEnabled(boolean thumbEnabled) {
        this.thumbEnabled = thumbEnabled;
    }

    /**
     * Every paint copies the stroke width when it is built, so all three are rebuilt.
     */
    public void setWheelSize(int wheelSize) {
        this.wheelSize = wheelSize;
        updateBackgroundPaint();
        updateThumbPaint();
        updateProgressPaint();
    }
}
