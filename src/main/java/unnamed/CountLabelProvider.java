package unnamed;

import android.content.Context;

/**
 * A label that is a count: the number itself.
 */
public final class CountLabelProvider implements LabelProvider {
    public final int count;

    public CountLabelProvider(int count) {
        this.count = count;
    }

    @Override
    public String getLabel(Context context) {
        return String.valueOf(count);
    }
}
