package unnamed;

import android.util.Size;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The size the membership card's barcode is drawn at: the width of the fragment's view (the
 * screen's when it has none yet) and a third of it in height.
 */
public final class ScreenSizeHelper {

    private ScreenSizeHelper() {
    }

    public static Size getCardSize(Fragment fragment) {
        View view = fragment.getView();
        int width = view != null && view.getWidth() > 0 ? view.getWidth()
                : fragment.getResources().getDisplayMetrics().widthPixels;
        return new Size(width, Math.max(1, width / 3));
    }
}
