package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * An activity's SavedStateHandleHolder with the member names that some injecting activity bases call.
 */
public final class SavedStateExtrasHolder {

    private final SavedStateHandleHolder holder;

    public SavedStateExtrasHolder(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public boolean needsExtras() {
        return holder.isInvalid();
    }

    public void setExtras(CreationExtras extras) {
        holder.setExtras(extras);
    }

    public void clear() {
        holder.clear();
    }
}
