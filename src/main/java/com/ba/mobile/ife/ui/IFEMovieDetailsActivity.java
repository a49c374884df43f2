/*
 * Shows the details of one in-flight movie along with a paged strip of other movies from the same
 * category, and routes taps on that strip to new screens. Callers build the launch Intent with
 * createIntent. onCreate reads those extras into fields and then sets up three view models whose
 * LiveData observers feed the handlers below, so the extras must be read before any setup method
 * runs. Movie details arrive as a Resource whose status string selects logging, binding or an
 * error dialog, while similar movies arrive as a PagedList passed to the similar-movies view.
 * Selections made in that view come back through the two listener interfaces and open either this
 * screen again or the bucket screen.
 */
package com.ba.mobile.ife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.connect.oauth.OAuthUIHelper;
import com.ba.mobile.ui.dlcomponents.NoDataRetrievedDlDialog;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import unnamed.Bucket;
import unnamed.BucketListViewModel;
import unnamed.BucketSelectedListener;
import unnamed.ImageLoader;
import unnamed.Injector;
import unnamed.Logger;
import unnamed.MovieDetailsViewModel;
import unnamed.MovieSelectedListener;
import unnamed.Movie;
import unnamed.ReasonedException;
import unnamed.Resource;
import unnamed.SimilarMoviesViewModel;
import unnamed.ViewModelFactory;

/**
 * Implements both listener interfaces so the similar-movies view, configured with this activity in
 * both roles, can call back into it.
 */
public class IFEMovieDetailsActivity extends AppCompatActivity implements BucketSelectedListener, MovieSelectedListener {

    /**
     * Each key is shared by createIntent and onCreate, so a value only survives the round trip if
     * both sides use the same constant.
     */
    public static final String EXTRA_MOVIE_ID_KEY = "EXTRA_MOVIE_ID_KEY";
    public static final String EXTRA_MOVIE_BUCKET_ID_KEY = "EXTRA_MOVIE_BUCKET_ID_KEY";
    public static final String EXTRA_MOVIE_BUCKET_NAME_KEY = "EXTRA_MOVIE_BUCKET_NAME_KEY";
    public static final String EXTRA_FLIGHT_DATE_KEY = "EXTRA_FLIGHT_DATE_KEY";
    public static final String EXTRA_FLIGHT_SYSTEM_KEY = "EXTRA_FLIGHT_SYSTEM_KEY";
    /**
     * Placeholder resource handed to ImageLoader together with the landscape backdrop URL; the
     * poster has its own placeholder on the next line.
     */
    final int landscapePlaceholderId = 2131231044;
    final int posterPlaceholderId = 2131231045;
    /**
     * Filled by Injector.inject at the start of onCreate; every ViewModelProvider here needs it,
     * so injection must come before the setup methods.
     */
    @Inject public ViewModelFactory viewModelFactory;
    private MovieDetailsViewModel movieDetailsViewModel;
    private SimilarMoviesViewModel similarMoviesViewModel;
    /**
     * Read from the intent with -1 as the fallback; setupMovieDetailsViewModel treats any negative
     * value as invalid and closes the screen.
     */
    private long movieId;
    private String flightDate;
    private String flightSystem;
    private BucketListViewModel bucketListViewModel;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate after setContentView, and they
     * are null before that.
     */
    @BindView(2131362796) IFEMovieHeader header;
    @BindView(2131363859) TextView movieSynopsis;
    @BindView(2131363856) TextView castAndCrew;
    @BindView(2131363857) TextView directors;
    @BindView(2131363855) TextView audio;
    @BindView(2131363860) TextView subtitles;
    @BindView(2131363858) TextView genres;
    @BindView(2131362030) ImageView backgroundLandscapeImage;
    @BindView(2131363286) ImageView posterImage;
    @BindView(2131362098) Button btnPlayTrailer;
    @BindView(2131362246) ImageButton closeButton;

    @BindView(2131363562) IFESimilarMoviesView similarMoviesView;

    /**
     * Stored by bindMovieDetails so the trailer click can pass it on; it is null until a
     * successful details result has been bound.
     */
    String trailerUrl;
    /**
     * Replaced as a whole on each successful bucket result and left untouched on any other status.
     */
    private List<Bucket> bucketList = new ArrayList<>();
    private String movieBucketName;
    /**
     * Set in onCreate from the intent, falling back to -1 when the extra is absent, and passed
     * unchanged to the similar-movies load and view.
     */
    private Long movieBucketId;

    /**
     * These flags make each similar-movies error dialog appear at most once per activity instance;
     * the movie-details handler does not check them.
     */
    private boolean noInternetDialogShown = false;
    private boolean noDataDialogShown = false;
    /**
     * Receives the ReasonedException carried by OAUTH_ERROR resources from both handlers.
     */
    @Inject public OAuthUIHelper oAuthHelper;

    /**
     * Helper method to start the activity and pass the needed required data in.
     *
     * @param context                   activity context of the previous activity
     * @param movieId                   ID of the movie selected
     * @param flightDate                Date of the flight selected or current flight date
     * @param flightSystem              Flight system being used for the session
     * @param categoryId                ID of the category where the movie was accessed
     * @param categoryName              Name of the category where the movie was accessed
     * @return Intent to start this activity
     */
    public static Intent createIntent(@NonNull Context context, Long movieId, String flightDate,
        String flightSystem, Long categoryId, String categoryName) {
        // Example: createIntent(ctx, 42L, date, system, 7L, "Action") puts extras that onCreate
        // reads back as movieId 42, movieBucketId 7 and movieBucketName "Action".
        Intent intent = new Intent(context, IFEMovieDetailsActivity.class);
        intent.putExtra(EXTRA_MOVIE_ID_KEY, movieId);
        intent.putExtra(EXTRA_MOVIE_BUCKET_ID_KEY, categoryId);
        intent.putExtra(EXTRA_MOVIE_BUCKET_NAME_KEY, categoryName);
        intent.putExtra(EXTRA_FLIGHT_DATE_KEY, flightDate);
        intent.putExtra(EXTRA_FLIGHT_SYSTEM_KEY, flightSystem);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs first so viewModelFactory and oAuthHelper exist before any view model is
        // requested.
        Injector.inject(this);
        // Window features must be requested before the content view is set, which is why the title
        // and fullscreen flags come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(2131558535);
        // Binding must follow setContentView so the annotated views exist to be found.
        ButterKnife.bind(this);

        // The extras are read before the setup calls because those calls pass the movie id, bucket
        // id and name, and flight data straight to the view models.
        movieBucketName = getIntent().getStringExtra(EXTRA_MOVIE_BUCKET_NAME_KEY);
        movieBucketId = getIntent().getLongExtra(EXTRA_MOVIE_BUCKET_ID_KEY, -1);
        movieId = getIntent().getLongExtra(EXTRA_MOVIE_ID_KEY, -1);

        flightDate = getIntent().getStringExtra(EXTRA_FLIGHT_DATE_KEY);
        flightSystem = getIntent().getStringExtra(EXTRA_FLIGHT_SYSTEM_KEY);

        // Each setup method attaches its observer first and then starts its load.
        setupBucketListViewModel();

        setupMovieDetailsViewModel();
        setupSimilarMoviesViewModel();

    }

    private void setupBucketListViewModel() {
        // The provider scopes the view model to this activity, so a configuration change returns
        // the same instance, but loadBuckets is still called again on every onCreate.
        bucketListViewModel =
            new ViewModelProvider(this, viewModelFactory).get(BucketListViewModel.class);
        bucketListViewModel.getBuckets().observe(this,
            resource -> handleBucketListResult(resource));
        bucketListViewModel.loadBuckets();
    }

    private void handleBucketListResult(Resource resource) {
        // The status is compared as a string. Only SUCCESS with non-null data replaces the list;
        // LOADING, error statuses and null data keep the previous contents.
        if (resource.getStatus() == null || !resource.getStatus()
            .equals("SUCCESS") || resource.getData() == null) {
            return;
        }

        bucketList.clear();
        // The unchecked cast assumes the data is a collection of Bucket; data that is not a
        // Collection throws ClassCastException here.
        bucketList.addAll((Collection<? extends Bucket>) resource.getData());
    }

    private void setupMovieDetailsViewModel() {
        movieDetailsViewModel =
            new ViewModelProvider(this, viewModelFactory).get(MovieDetailsViewModel.class);
        movieDetailsViewModel.getMovie()
            .observe(this, resource -> handleMovieDetailsResult(resource));

        // Zero counts as a valid id. Only negative ids are rejected, including the -1 fallback for
        // a missing extra.
        if (movieId >= 0) {
            movieDetailsViewModel.loadMovie(movieId, flightDate, flightSystem);

        } else {
            Logger.error("Movie id invalid: %s", movieId);
            // finish() does not end onCreate early, so setupSimilarMoviesViewModel still runs
            // after this.
            finish();
        }

    }

    private void handleMovieDetailsResult(Resource<Movie> resource) {

        // A null resource or a null status is logged and ignored, so the switch below never
        // receives null.
        if (resource == null || resource.getStatus() == null) {
            Logger.error("Movie resource is empty or missing status");
            return;
        }

        // Status strings are matched exactly and case-sensitively; any value not listed falls to
        // default and is only logged.
        switch (resource.getStatus()) {
            case "SUCCESS":
                Logger.info("Movie Details resource is SUCCESS %s", resource.getData().getTitle());
                // Every SUCCESS emission rebinds all fields and overwrites the stored trailer URL.
                bindMovieDetails(resource.getData());
                break;
            case "LOADING":
                Logger.info("Movie Details resource is LOADING %s",
                    resource.getData() != null ? resource.getData().getTitle() : null);
                break;
            case "NO_INTERNET":
                Logger.warn("No internet connection when getting Movie Details resource");
                // No flag guards this dialog, so each NO_INTERNET emission on the details stream
                // shows another one.
                NoInternetDlDialog.newInstance(this).showDialog(getSupportFragmentManager());
                break;
            case "ERROR":
                // A missing error becomes an empty message rather than null in the log line.
                String errMsg =
                    resource.getError() != null ? resource.getError().getMessage() : "";
                NoDataRetrievedDlDialog.newInstance(this).showDialog(getSupportFragmentManager());
                Logger.error("Error received on Movie Details resource. Error msg: %s", errMsg);
                break;
            case "OAUTH_ERROR":
                Logger.error("OAuth Error received when getting Bucket List resource");
                // The cast assumes an OAUTH_ERROR resource carries a ReasonedException; any other
                // error type throws ClassCastException.
                oAuthHelper.handleOAuthException(this, (ReasonedException) resource.getError());
                break;
            case "UNINITIALIZED":
                // Nothing to do here
                break;
            default:
                Logger.error(
                    "Unknown status posted on the IFEMovieDetailsActivity IFEMovie resource %s",
                    resource.getStatus());
                break;
        }
    }

    private void bindMovieDetails(Movie movieDetail) {
        // Passing true asks the header to show the first genre and make the rating badge visible.
        header.bindMovie(movieDetail, true);

        // isBlank treats null, empty and whitespace-only URLs alike, so any of them hides the
        // button, yet the URL is still stored below.
        if (StringUtils.isBlank(movieDetail.getTrailerUrl())) {
            btnPlayTrailer.setVisibility(View.GONE);
        } else {
            btnPlayTrailer.setVisibility(View.VISIBLE);
        }

        this.trailerUrl = movieDetail.getTrailerUrl();
        genres.setText(movieDetail.getGenres());
        movieSynopsis.setText(movieDetail.getSynopsis());
        castAndCrew.setText(movieDetail.getCastAndCrew());
        directors.setText(movieDetail.getDirectors());
        audio.setText(movieDetail.getAudio());
        subtitles.setText(movieDetail.getSubtitles());

        // Each image goes through loadImage with its own placeholder resource.
        loadImage(backgroundLandscapeImage, movieDetail.getLandscapeImageUrl(),
            landscapePlaceholderId);
        loadImage(posterImage, movieDetail.getPosterUrl(), posterPlaceholderId);
    }

    @OnClick
    void onCloseClicked() {
        finish();
    }

    @OnClick
    public void playTrailerOnClick() {
        // Sends the URL stored by bindMovieDetails under the "TRAILER_URL" key; it is null if no
        // details have been bound yet.
        Intent playTrailer = new Intent(getApplicationContext(), IFEPlayTrailerActivity.class);
        playTrailer.putExtra("TRAILER_URL", trailerUrl);
        startActivity(playTrailer);
    }

    private void loadImage(ImageView imageView, String url, int placeHolderId) {
        ImageLoader.getInstance().load(imageView, url, placeHolderId);
    }

    private void setupSimilarMoviesViewModel() {

        similarMoviesViewModel =
            new ViewModelProvider(this, viewModelFactory).get(SimilarMoviesViewModel.class);

        // There are two streams: a Resource<String> that only drives logging and dialogs, and the
        // PagedList that is handed to the view.
        similarMoviesViewModel.getSimilarMoviesState()
            .observe(this, resource -> handleSimilarMoviesState(resource));

        similarMoviesViewModel.getSimilarMovies()
            .observe(this, similarMovies -> this.submitSimilarMovies(similarMovies));

        // Loads by the bucket id taken from the intent, which is -1 when that extra was absent.
        similarMoviesViewModel.loadSimilarMovies(movieBucketId, flightDate, flightSystem);

        // This activity is passed in both listener roles, so taps in the view come back to
        // onMovieSelected and openBucket below, carrying the bucket this screen was opened with.
        similarMoviesView.configure(this, this, movieBucketId, movieBucketName);
    }

    private void submitSimilarMovies(PagedList<Movie> movies) {
        similarMoviesView.showMovies(movies);
    }

    private void handleSimilarMoviesState(Resource<String> resource) {
        // Follows the same status cases as handleMovieDetailsResult, except that each error dialog
        // is limited to one showing by its flag.
        switch (resource.getStatus()) {

            case "SUCCESS":
                Logger.info("Full Bucket List resource is SUCCESS");

                break;
            case "LOADING":
                Logger.info("Full Bucket List resource is LOADING");

                break;
            case "NO_INTERNET":
                Logger.warn("No internet connection when getting Full Bucket List resource");
                // The flag is set after showing and never reset, so repeated NO_INTERNET emissions
                // during this activity's life do not stack dialogs.
                if (!noInternetDialogShown) {
                    NoInternetDlDialog.newInstance(this).showDialog(getSupportFragmentManager());
                    noInternetDialogShown = true;
                }
                break;
            case "ERROR":

                String errorMsg =
                    resource.getError() != null ? resource.getError().getMessage() : "";
                Logger.error("Error received on Movie Home Page resource. Error msg: %s", errorMsg);
                if (!noDataDialogShown) {
                    NoDataRetrievedDlDialog.newInstance(this).showDialog(getSupportFragmentManager());
                    noDataDialogShown = true;
                }
                break;

            case "OAUTH_ERROR":
                Logger.error("OAuth Error received when getting Full Bucket List resource");
                oAuthHelper.handleOAuthException(this, (ReasonedException) resource.getError());
                break;
            case "UNINITIALIZED":
                // Nothing to do here
                break;
            default:
                Logger.error(
                    "Unknown status posted on the handleSimilarMoviesNetworkStateResult bucket list resource %s",
                    resource.getStatus());
                break;
        }
    }

    @Override
    public void openBucket(Long bucketId, String bucketName) {
        // Opens the bucket screen for the bucket chosen in the similar-movies view, keeping the
        // current flight date and system.
        startActivity(IFEBucketsActivity.createIntent(IFEMovieDetailsActivity.this, flightDate,
            flightSystem, bucketId, bucketName));
    }

    @Override
    public void onMovieSelected(Long movieId, Long bucketId, String bucketName) {
        // Builds the intent with createIntent so the new details screen reads the same set of
        // extras this one did, with the flight data carried over.
        Intent similarMoviesIntent =
            IFEMovieDetailsActivity.createIntent(IFEMovieDetailsActivity.this, movieId, flightDate,
                flightSystem, bucketId, bucketName);

        startActivity(similarMoviesIntent);
    }
}
