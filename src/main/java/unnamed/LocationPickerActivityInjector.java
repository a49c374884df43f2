package unnamed;

import com.ba.mobile.activity.book.rewards.LocationPickerActivity;

/** Component entry point that injects LocationPickerActivity's fields (called from LocationPickerActivityBase). */
public interface LocationPickerActivityInjector {
    void injectLocationPickerActivity(LocationPickerActivity activity);
}
