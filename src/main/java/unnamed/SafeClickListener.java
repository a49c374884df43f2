package unnamed;

import android.view.View;

/**
 * Click listener that drops the clicks arriving within the given interval of the last one it
 * handed on.
 */
public abstract class SafeClickListener extends DebouncedClickListener {

    public SafeClickListener(long intervalMillis) {
        super(intervalMillis);
    }

    public abstract void onSafeClick(View v);

    @Override
    public void onDebouncedClick(View v) {
        onSafeClick(v);
    }
}
