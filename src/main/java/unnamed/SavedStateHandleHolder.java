package unnamed;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the creation extras of an activity until its SavedStateHandle is first asked for, and the
 * handle after that. The activity hands in fresh extras whenever the holder has neither (after a
 * clear), so a handle can still be made. The Hilt_* activities call the same three operations under
 * several names: setExtras/initialize/attach, clear/release/dispose, isInvalid/isInitialized/isReady/isAvailable.
 */
public final class SavedStateHandleHolder {
    private CreationExtras extras;
    private SavedStateHandle handle;
    // Extras are null from the start only for activities that are no ComponentActivity; they have
    // no saved state to make a handle from.
    private final boolean noSavedState;

    public SavedStateHandleHolder(CreationExtras extras) {
        this.extras = extras;
        this.noSavedState = extras == null;
    }

    public SavedStateHandle getSavedStateHandle() {
        if (noSavedState) {
            throw new IllegalStateException("This activity has no saved state to make a SavedStateHandle from");
        }
        if (handle == null) {
            if (extras == null) {
                throw new IllegalStateException("The SavedStateHandle was asked for after the extras were cleared");
            }
            handle = SavedStateHandleSupport.createSavedStateHandle(extras);
            extras = null;
        }
        return handle;
    }

    public void setExtras(CreationExtras extras) {
        // Once the handle exists it is kept; new extras would make a second one.
        if (handle == null) {
            this.extras = extras;
        }
    }

    public void initialize(CreationExtras extras) {
        setExtras(extras);
    }

    public void attach(CreationExtras extras) {
        setExtras(extras);
    }

    public void clear() {
        extras = null;
    }

    public void release() {
        clear();
    }

    public void dispose() {
        clear();
    }

    public boolean isInvalid() {
        return handle == null && extras == null;
    }

    public boolean isInitialized() {
        return isInvalid();
    }

    public boolean isReady() {
        return isInvalid();
    }

    public boolean isAvailable() {
        return isInvalid();
    }
}
