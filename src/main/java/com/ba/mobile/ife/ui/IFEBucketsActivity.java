/*
 * Shows the paged movies of one bucket and lets the user switch bucket from the header. onCreate
 * reads flight date, flight system, bucket id and bucket name from the extras written by
 * createIntent. It then observes two view models: the full bucket list, kept in buckets for the
 * picker, and the selected bucket's movies, fed to moviesAdapter. Both status handlers log and may
 * open no-internet, no-data or OAuth handling. Picking a bucket in the tick dialog updates
 * bucketId and bucketName and reloads the movies, and tapping a movie opens its details for the
 * current bucket.
 */
package com.ba.mobile.ife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.oauth.OAuthUIHelper;
import com.ba.mobile.ui.dlcomponents.DlDialog;
import com.ba.mobile.ui.dlcomponents.NoDataRetrievedDlDialog;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;
import com.ba.mobile.ui.dlcomponents.tickselection.TickSelectionDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.Bucket;
import unnamed.BucketListViewModel;
import unnamed.BucketMoviesListener;
import unnamed.BucketMoviesViewModel;
import unnamed.Logger;
import unnamed.Movie;
import unnamed.MoviesAdapter;
import unnamed.ReasonedException;
import unnamed.Resource;
import unnamed.ViewModelFactory;

public class IFEBucketsActivity extends MyActivity implements BucketMoviesListener, DlDialog.DialogResultListener {
    /**
     * Read only when an OAUTH_ERROR status arrives from either view model, so it has to be
     * assigned by then.
     */
    public OAuthUIHelper oauthUIHelper;
    @BindView(R.id.bucket_vertical_list)
    RecyclerView bucketVerticalList;
    @BindView(R.id.category_header_category)
    TextView categoryHeaderCategory;
    /**
     * Passed to both ViewModelProvider calls in onCreate, so it has to be set before onCreate
     * runs.
     */
    public ViewModelFactory viewModelFactory;
    private BucketMoviesViewModel bucketListViewModel;
    private MoviesAdapter moviesAdapter;
    /**
     * Bucket being shown: -1 if the intent had no id, replaced by onDialogResult, and sent with
     * every loadMovies and details call.
     */
    private long bucketId;
    /**
     * Filled only on a SUCCESS bucket-list status; its order is the order of the picker entries,
     * so a picked position indexes it directly.
     */
    private List<Bucket> buckets = new ArrayList<>();
    /**
     * This flag and noDataShown limit the bucket-list no-internet and no-data dialogs to one each
     * per activity instance; handleMoviesState does not check them.
     */
    private boolean noInternetShown = false;
    private boolean noDataShown = false;
    private String bucketName;
    private String flightDate;
    private String flightSystem;

    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static Intent createIntent(Context context, String flightDate, String flightSystem, Long bucketId, String bucketName) {
        Intent createIntent = new Intent(context, IFEBucketsActivity.class);
        createIntent.putExtra("EXTRA_FLIGHT_DATE_KEY", flightDate);
        createIntent.putExtra("EXTRA_FLIGHT_SYSTEM_KEY", flightSystem);
        createIntent.putExtra("EXTRA_MOVIE_BUCKET_ID_KEY", bucketId);
        createIntent.putExtra("EXTRA_MOVIE_BUCKET_NAME_KEY", bucketName);
        return createIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_bucket_list);
        setScreenTitle(getResources().getString(R.string.header_ife));
        ButterKnife.bind(this);
        bucketListViewModel = new ViewModelProvider(this, viewModelFactory).get(BucketMoviesViewModel.class);
        // Observers are registered before loadBuckets and loadMovies are called, so the first
        // status and data they post reach this screen.
        bucketListViewModel.getNetworkState().observe(this, networkState -> handleMoviesState(networkState));
        bucketListViewModel.getMovies().observe(this, pagedList -> showMovies(pagedList));
        BucketListViewModel allBucketsViewModel = new ViewModelProvider(this, viewModelFactory).get(BucketListViewModel.class);
        allBucketsViewModel.getBuckets().observe(this, resourceState -> handleBucketListState(resourceState));
        allBucketsViewModel.loadBuckets();
        Intent intent = getIntent();
        // Missing id falls back to -1, which matches no bucket, so the picker would then open with
        // nothing ticked.
        bucketId = intent.getLongExtra("EXTRA_MOVIE_BUCKET_ID_KEY", -1);
        bucketName = intent.getStringExtra("EXTRA_MOVIE_BUCKET_NAME_KEY");
        flightDate = intent.getStringExtra("EXTRA_FLIGHT_DATE_KEY");
        flightSystem = intent.getStringExtra("EXTRA_FLIGHT_SYSTEM_KEY");
        // Must follow the read of bucketName, since the header text is derived from it.
        updateCategoryHeader();
        moviesAdapter = new MoviesAdapter(R.layout.item_bucket_movie, (v, pos) -> onMovieClick(v, pos));
        bucketVerticalList.setAdapter(moviesAdapter);
        bucketListViewModel.loadMovies(Long.valueOf(bucketId), flightDate, flightSystem);
    }

    /**
     * pos indexes the adapter's current paged list; an entry can be null when that item is not
     * loaded yet, and then the click does nothing.
     */
    private void onMovieClick(View v, int pos) {
        if (moviesAdapter.getCurrentList() != null) {
            Movie movieClicked = moviesAdapter.getCurrentList().get(pos);
            if (movieClicked != null) {
                openMovieDetails(movieClicked.getId(), Long.valueOf(bucketId), bucketName);
            }
        }
    }

    private void updateCategoryHeader() {
        // Removes only the first "all " regardless of case, e.g. "All Movies" becomes "Movies"
        // while "Movies all day" is left unchanged.
        categoryHeaderCategory.setText(StringUtils.replaceIgnoreCase(bucketName, "all ", "", 1));
    }

    /**
     * A null status is ignored. Otherwise the status string is mapped to a code and the second
     * switch acts on it, with 65535 for unknown strings. Unlike the bucket-list handler, the
     * no-internet and no-data dialogs here open on every such status.
     */
    private void handleMoviesState(Resource<String> networkState) {
        if (networkState.getStatus() != null) {
            char c;
            String status = networkState.getStatus();
            switch (status) {
                case "UNINITIALIZED":
                    c = 5;
                    break;
                case "OAUTH_ERROR":
                    c = 3;
                    break;
                case "ERROR":
                    c = 4;
                    break;
                case "NO_INTERNET":
                    c = 2;
                    break;
                case "LOADING":
                    c = 0;
                    break;
                case "SUCCESS":
                    c = 1;
                    break;
                default:
                    c = 65535;
                    break;
            }
            switch (c) {
                case 0:
                    Logger.info("Bucket's movies paged list network state resource is LOADING");
                    return;
                case 1:
                    Logger.info("Bucket's movies paged list network state is SUCCESS");
                    return;
                case 2:
                    Logger.warn("No internet connection when getting bucket's movies paged list network state");
                    NoInternetDlDialog.newInstance((Context) this).showDialog(getSupportFragmentManager());
                    return;
                case 3:
                    Logger.error("OAuth Error received when getting bucket's movies paged list network state");
                    // The error is cast to ReasonedException, so an OAUTH_ERROR resource needs to
                    // carry that type.
                    oauthUIHelper.handleOAuthException(this, (ReasonedException) networkState.getError());
                    return;
                case 4:
                    NoDataRetrievedDlDialog.newInstance((Context) this).showDialog(getSupportFragmentManager());
                    Logger.error("Error received on bucket's movies paged list network state. Error msg: %s", networkState.getError() != null ? networkState.getError().getMessage() : "");
                    return;
                case 5:
                    return;
                default:
                    Logger.error("Unknown status posted on the handleNetworkStateResult bucket's movies paged list network state resource %s", networkState.getStatus());
                    return;
            }
        }
    }

    /**
     * Only SUCCESS and LOADING are handled here. The hash comparison narrows the status before the
     * equals check, and any other string leaves c at 65535 and goes to handleBucketListError.
     */
    private void handleBucketListState(Resource<List<Bucket>> resource) {
        if (resource == null || resource.getStatus() == null) {
            Logger.error("Bucket List resource is empty or missing status");
            return;
        }
        char c = 65535;
        String status = resource.getStatus();
        int hashCode = status.hashCode();
        if (hashCode != -1149187101) {
            if (hashCode == 1054633244 && status.equals("LOADING")) {
                c = 1;
            }
        } else if (status.equals("SUCCESS")) {
            c = 0;
        }
        switch (c) {
            case 0:
                Logger.info("Bucket List resource is SUCCESS");
                // Clearing first means a repeated SUCCESS replaces the list instead of appending
                // duplicates, and SUCCESS with null data leaves it empty.
                buckets.clear();
                if (resource.getData() != null) {
                    buckets.addAll(resource.getData());
                    return;
                }
                return;
            case 1:
                Logger.info("Bucket List resource is LOADING");
                return;
            default:
                handleBucketListError(resource.getStatus(), resource.getError());
                return;
        }
    }

    /**
     * UNINITIALIZED is ignored. Unknown statuses are only logged.
     */
    private void handleBucketListError(String status, Throwable error) {
        char c;
        switch (status) {
            case "UNINITIALIZED":
                c = 3;
                break;
            case "OAUTH_ERROR":
                c = 1;
                break;
            case "ERROR":
                c = 2;
                break;
            case "NO_INTERNET":
                c = 0;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                Logger.warn("No internet connection when getting Bucket List resource");
                if (!noInternetShown) {
                    NoInternetDlDialog.newInstance((Context) this).showDialog(getSupportFragmentManager());
                    noInternetShown = true;
                    return;
                }
                return;
            case 1:
                Logger.error("OAuth Error received when getting Bucket List resource");
                oauthUIHelper.handleOAuthException(this, (ReasonedException) error);
                return;
            case 2:
                if (!noDataShown) {
                    NoDataRetrievedDlDialog.newInstance((Context) this).showDialog(getSupportFragmentManager());
                    noDataShown = true;
                }
                Logger.error("Error received on Bucket List resource. Error msg: %s", error != null ? error.getMessage() : "");
                return;
            case 3:
                return;
            default:
                Logger.error("Unknown status posted on the IFEHomeActivity bucket list resource %s", status);
                return;
        }
    }

    private void showMovies(PagedList<Movie> pagedList) {
        // Handing each new PagedList to the adapter swaps the displayed movies, including after a
        // bucket change in onDialogResult.
        moviesAdapter.submitList(pagedList);
    }

    @Override
    public void openMovieDetails(Long movieID, Long bucketId, String bucketName) {
        // The currently selected bucket is always used, not the passed one.
        startActivity(IFEMovieDetailsActivity.createIntent(this, movieID, flightDate, flightSystem, Long.valueOf(this.bucketId), this.bucketName));
    }

    @OnClick({R.id.category_header_category})
    public void showCategoryPicker() {
        // Names are taken in buckets order; selected stays -1 if the current bucketId is absent,
        // for instance before the bucket list has loaded, when the dialog has no entries at all.
        String[] CATEGORIES = new String[buckets.size()];
        int selected = -1;
        for (int i = 0; i < CATEGORIES.length; i++) {
            CATEGORIES[i] = buckets.get(i).getName();
            if (buckets.get(i).getId() == bucketId) {
                selected = i;
            }
        }
        TickSelectionDialog dialog = TickSelectionDialog.newInstance(R.string.select_category, CATEGORIES, selected);
        dialog.setResultListener(this);
        // Request code 0 is what onDialogResult checks for.
        dialog.show(getSupportFragmentManager(), TickSelectionDialog.TAG, 0);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        // -1 is Activity.RESULT_OK. The selected position maps straight into buckets because the
        // picker entries were built in that order.
        if (requestCode == 0 && resultCode == -1 && data != null) {
            int position = data.getInt("DATA_SELECTED_ITEM");
            Bucket pickedBucket = buckets.get(position);
            bucketId = pickedBucket.getId();
            bucketName = pickedBucket.getName();
            updateCategoryHeader();
            bucketListViewModel.loadMovies(Long.valueOf(bucketId), flightDate, flightSystem);
        }
    }
}
