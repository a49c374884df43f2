package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * An activity's SavedStateHandleHolder with the member names that the shrunk base classes call.
 */
public final class h26 {

    private final SavedStateHandleHolder holder;

    public h26(SavedStateHandleHolder holder) {
        this.holder = holder;
    }

    /** Clears the holder when the activity is destroyed. */
    public void a() {
        holder.clear();
    }

    /** True while the holder still needs the activity's creation extras. */
    public boolean b() {
        return holder.isInvalid();
    }

    public void c(CreationExtras extras) {
        holder.setExtras(extras);
    }
}
