package unnamed;

import androidx.lifecycle.MutableLiveData;

/** A value that observers follow, set on the main thread or posted from another. */
public class LiveValue<T> extends MutableLiveData<T> {
}
