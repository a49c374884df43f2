package unnamed;

import androidx.lifecycle.ViewModel;

import com.ba.mobile.connect.oauth.OAuthUIHelperImpl;
import com.ba.mobile.ife.ui.IFEMovieDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Sets the injected fields of the film details screen: its view model factory (the film, the
 * similar films and the bucket list) and its OAuth error helper.
 */
public final class Injector {

    private Injector() {
    }

    public static void inject(IFEMovieDetailsActivity activity) {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
        creators.put(BucketListViewModel.class, BucketListViewModel::new);
        creators.put(MovieDetailsViewModel.class, MovieDetailsViewModel::new);
        creators.put(SimilarMoviesViewModel.class, SimilarMoviesViewModel::new);
        activity.viewModelFactory = new ViewModelFactory(creators);
        activity.oAuthHelper = new OAuthUIHelperImpl();
    }
}
