package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the entertainment home's HomeViewModel. The home reads its rows from the flight's listing
 * in one fetch, so the screen's bucket list and bucket films view models it is given are not asked.
 */
public class HomeViewModelFactory implements ViewModelProvider.Factory {

    public HomeViewModelFactory(BucketListViewModel bucketListViewModel, BucketMoviesViewModel bucketMoviesViewModel) {
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new HomeViewModel();
    }
}
