/*
 * Builds only the native check-in summary view model, giving it the accept-passenger URL from
 * UrlEnum.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.ba.mobile.enums.UrlEnum;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the native check-in view models: the summary's, over the check-in service's journey
 * acceptance.
 */
public class NativeCheckinViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Also true when a supertype such as ViewModel itself is asked for; any unrelated class is
        // refused below.
        if (modelClass.isAssignableFrom(NativeCheckinSummaryViewModel.class)) {
            return (T) new NativeCheckinSummaryViewModel(UrlEnum.ACCEPT_PASSENGER.getUrl());
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass.getName());
    }
}
