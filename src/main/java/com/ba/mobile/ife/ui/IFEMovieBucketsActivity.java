/*
 * Shows the movies of one bucket as a paged grid and opens a movie's details when one is tapped.
 * onCreate reads the bucket id, bucket name, flight date and flight system from the launching
 * intent. It then gets the view model and observes its status LiveData for logging, the
 * no-internet snackbar and OAuth handling. Last, it asks the view model for the bucket's paged
 * movies and feeds each PagedList it emits to the grid adapter. The flight date and system are
 * kept in fields so that onMovieClicked can pass them on to the details screen.
 */
package com.ba.mobile.ife.ui;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.oauth.OAuthUIHelper;
import com.ba.mobile.ife.movies.IFEMoviesViewModel;
import com.ba.mobile.ife.ui.adapter.IFEPagedMovieListAdapter;
import com.ba.mobile.ui.dlcomponents.DlTextView;

import unnamed.MovieClickListener;
import unnamed.Movie;
import unnamed.ReasonedException;
import androidx.paging.PagedList;
import unnamed.Resource;
import unnamed.ResourceStrings;
import unnamed.ViewModelFactory;
import androidx.lifecycle.ViewModelProviders;

public class IFEMovieBucketsActivity extends MyActivity implements MovieClickListener {

    private static final String LOG_TAG = IFEMovieBucketsActivity.class.getSimpleName();

    /**
     * Not assigned in this class; onCreate passes it to ViewModelProviders, so it has to be set
     * before then.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * Used only when the status observer sees OAUTH_ERROR.
     */
    public OAuthUIHelper oauthUIHelper;

    @BindView(R.id.movieBucketsLayout)
    LinearLayout movieBucketsLayout;

    @BindView(R.id.pagedMovieListRecyclerView)
    RecyclerView pagedMovieListRecyclerView;

    @BindView(R.id.categoryHeader)
    DlTextView categoryHeader;

    IFEMoviesViewModel viewModel;

    private IFEPagedMovieListAdapter movieListAdapter;

    private GridLayoutManager layoutManager;

    private long movieBucketId;
    private String movieBucketName;

    private String flightDate;
    private String flightSystem;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.ife_movie_category_act);
        showSettingsItem(false);

        setToolbarTitle(getString(R.string.ife_title));

        // Must run before categoryHeader and pagedMovieListRecyclerView are used below, as those
        // fields stay null until bound.
        ButterKnife.bind(this);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(IFEMoviesViewModel.class);
        // Registered before loadMovies is called, so status changes caused by that load reach
        // handleBucketListResource.
        viewModel.getStatusLiveData().observe(this, this::handleBucketListResource);

        // Uses the vertical list item layout, and this activity receives thumbnail taps through
        // onMovieClicked.
        movieListAdapter = new IFEPagedMovieListAdapter(R.layout.ife_movie_list_item_vertical_list, this);

        // Falls back to -1 when the launching intent carries no bucket id.
        movieBucketId = getIntent().getLongExtra("EXTRA_MOVIE_BUCKET_ID_KEY", -1l);
        // Required: the header code below calls toLowerCase on it, so a missing extra throws
        // NullPointerException.
        movieBucketName = getIntent().getStringExtra("EXTRA_MOVIE_BUCKET_NAME_KEY");

        flightDate = getIntent().getStringExtra("EXTRA_FLIGHT_DATE_KEY");
        flightSystem = getIntent().getStringExtra("EXTRA_FLIGHT_SYSTEM_KEY");

        // A name such as "All Movies" starts with "all " after lowercasing and is shown unchanged.
        // A name such as "Comedy" is passed as the argument to the ife_category_header format
        // string.
        String categoryHeaderText = movieBucketName.toLowerCase().startsWith("all ")
                ? movieBucketName : String.format(ResourceStrings.getString(R.string.ife_category_header), movieBucketName);

        categoryHeader.setText(categoryHeaderText);

        // The column count comes from a resource, so it can differ between device configurations.
        int columnCount = getResources().getInteger(R.integer.ife_movie_bucket_column_count);
        layoutManager = new GridLayoutManager(this, columnCount);
        pagedMovieListRecyclerView.setLayoutManager(layoutManager);
        pagedMovieListRecyclerView.setAdapter(movieListAdapter);

        // Each PagedList the returned LiveData emits goes to showMovies, which replaces what the
        // grid shows.
        viewModel.loadMovies(movieBucketId, flightDate, flightSystem).observe(this, this::showMovies);
    }

    /**
     * Only NO_INTERNET and OAUTH_ERROR change the UI. Every other status is only logged, and
     * UNINITIALIZED is ignored without a log line.
     */
    private void handleBucketListResource(Resource<String> resource) {
        switch (resource.getStatus()) {
            case "SUCCESS":
                Log.i(LOG_TAG, "Full Bucket List resource is SUCCESS");
                break;
            case "LOADING":
                Log.i(LOG_TAG, "Full Bucket List resource is LOADING");
                break;
            case "NO_INTERNET":
                Log.w(LOG_TAG, "No internet connection when getting Full Bucket List resource");
                // Anchored on the root layout, with a duration in milliseconds taken from an
                // integer resource.
                Snackbar.make(movieBucketsLayout,
                        getString(R.string.no_internet),
                        getResources().getInteger(R.integer.snackbar_timeout_milliseconds)).show();
                break;
            case "OAUTH_ERROR":
                Log.e(LOG_TAG, "OAuth Error received when getting Full Bucket List resource");
                // The cast requires the error of an OAUTH_ERROR resource to be a
                // ReasonedException; anything else throws ClassCastException.
                oauthUIHelper.handleOAuthException(this, (ReasonedException) resource.getError());
                break;
            case "ERROR":
                // A resource with no error is logged with an empty message.
                String errorMsg = resource.getError() != null ? resource.getError().getMessage() : "";
                Log.e(LOG_TAG, "Error received on Movie Home Page resource. Error msg:" + errorMsg);
                break;
            case "UNINITIALIZED":
                break;
            default:
                Log.e(LOG_TAG, "Unknown status posted on the handleNetworkStateResult bucket list resource " + resource.getStatus());
                break;
        }
    }

    private void showMovies(PagedList<Movie> movies) {
        // The adapter diffs the new list against the old one by movie id before updating rows.
        movieListAdapter.submitList(movies);
    }

    @Override
    public void onMovieClicked(Long movieId) {
        Intent intent = new Intent(this, IFEMovieDetailsActivity.class);
        intent.putExtra("EXTRA_MOVIE_ID_KEY", movieId);
        intent.putExtra("EXTRA_FLIGHT_DATE_KEY", flightDate);
        intent.putExtra("EXTRA_FLIGHT_SYSTEM_KEY", flightSystem);
        startActivity(intent);
    }
}
