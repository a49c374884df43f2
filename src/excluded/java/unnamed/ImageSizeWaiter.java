/*
 * Holds back an image request until its target ImageView has a positive width and height. While
 * the view is attached, a pre-draw listener checks its size on every frame. On the first frame
 * with a nonzero size, it unregisters both listeners, clears the reference, and runs
 * requestBuilder with those dimensions, then into the view with the callback. cancel calls
 * requestBuilder.a(), drops the callback, and removes the same registrations. Holding the view
 * through a WeakReference keeps this waiter from keeping it alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;

public class ImageSizeWaiter
        implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    @VisibleForTesting
    public CompletionCallback callback;
    public final pl5 requestBuilder;
    @VisibleForTesting
    public final WeakReference<ImageView> imageViewRef;

    public ImageSizeWaiter(pl5 requestBuilder, ImageView imageView, CompletionCallback listener) {
        this.requestBuilder = requestBuilder;
        this.imageViewRef = new WeakReference<>(imageView);
        this.callback = listener;

        imageView.addOnAttachStateChangeListener(this);

        // A view that is already attached will not fire onViewAttachedToWindow, so the method
        // calls it directly to add the pre-draw listener.
        if (imageView.getWindowToken() != null) {
            onViewAttachedToWindow(imageView);
        }
    }

    public void cancel() {
        requestBuilder.a();
        this.callback = null;
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            imageViewRef.clear();
            imageView.removeOnAttachStateChangeListener(this);
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            // ViewTreeObserver throws IllegalStateException when a listener is removed from an
            // observer that is no longer alive.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        final ImageView imageView = imageViewRef.get();
        if (imageView == null) {
            return true;
        }

        final ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (!observer.isAlive()) {
            return true;
        }

        int width   = imageView.getWidth();
        int height  = imageView.getHeight();

        // When either side is still zero, the listener stays registered and tries again on the
        // next pre-draw. Every path returns true, so drawing always goes ahead.
        if (width > 0 && height > 0) {
            imageView.removeOnAttachStateChangeListener(this);
            observer.removeOnPreDrawListener(this);
            imageViewRef.clear();
            requestBuilder.n().l(width, height).g(imageView, callback);

            return true;
        }

        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
