/*
 * Hands each call on to one shared SavedStateHandleHolder, so extras set or cleared here are that
 * holder's own. isInvalid and isReady both answer true only while the holder has neither a handle
 * nor extras.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * An activity's SavedStateHandleHolder with the member names that some injecting activity bases call.
 */
public final class SavedStateHolder {

    private final SavedStateHandleHolder holder;

    public SavedStateHolder(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    public boolean isInvalid() {
        return holder.isInvalid();
    }

    public boolean isReady() {
        return holder.isInvalid();
    }

    public void setExtras(CreationExtras extras) {
        holder.setExtras(extras);
    }

    public void initialize(CreationExtras extras) {
        holder.setExtras(extras);
    }

    public void clear() {
        holder.clear();
    }

    public void release() {
        holder.clear();
    }
}
