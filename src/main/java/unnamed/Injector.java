package unnamed;

import androidx.lifecycle.ViewModel;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.oauth.OAuthUIHelperImpl;
import com.ba.mobile.ife.movies.IFEMoviesViewModel;
import com.ba.mobile.ife.ui.IFEBucketsActivity;
import com.ba.mobile.ife.ui.IFEHomeActivity;
import com.ba.mobile.ife.ui.IFEMovieBucketsActivity;
import com.ba.mobile.ife.ui.IFEMovieDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Sets the injected fields of the film screens: their view model factory (the bucket list, a
 * bucket's films, the film, the similar films and the first bucket grid's films) and their OAuth
 * error helper.
 */
public final class Injector {

    private Injector() {
    }

    public static void inject(IFEMovieDetailsActivity activity) {
        activity.viewModelFactory = viewModelFactory();
        activity.oAuthHelper = new OAuthUIHelperImpl();
    }

    /** The film screens that Hilt does not inject, from their activity component; others get nothing. */
    public static void inject(MyActivity activity) {
        if (activity instanceof IFEHomeActivity) {
            ((IFEHomeActivity) activity).viewModelFactory = viewModelFactory();
            ((IFEHomeActivity) activity).oauthUIHelper = new OAuthUIHelperImpl();
        } else if (activity instanceof IFEBucketsActivity) {
            ((IFEBucketsActivity) activity).viewModelFactory = viewModelFactory();
            ((IFEBucketsActivity) activity).oauthUIHelper = new OAuthUIHelperImpl();
        } else if (activity instanceof IFEMovieBucketsActivity) {
            ((IFEMovieBucketsActivity) activity).viewModelFactory = viewModelFactory();
            ((IFEMovieBucketsActivity) activity).oauthUIHelper = new OAuthUIHelperImpl();
        }
    }

    private static ViewModelFactory viewModelFactory() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> creators = new HashMap<>();
        creators.put(BucketListViewModel.class, BucketListViewModel::new);
        creators.put(BucketMoviesViewModel.class, BucketMoviesViewModel::new);
        creators.put(MovieDetailsViewModel.class, MovieDetailsViewModel::new);
        creators.put(SimilarMoviesViewModel.class, SimilarMoviesViewModel::new);
        creators.put(IFEMoviesViewModel.class, () -> new IFEMoviesViewModel(new IfeRepository(), new SchedulerProvider()));
        return new ViewModelFactory(creators);
    }
}
