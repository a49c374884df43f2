/*
 * Builds the home screen as a single RecyclerView whose HomeAdapter holds the items posted by
 * HomeViewModel, which is constructed from the bucket-list and bucket-movies view models. onCreate
 * reads route and flight extras, registers the observer, then asks for home items. Each emission
 * replaces the adapter's items, and non-SUCCESS statuses also go through the error handler. Clicks
 * arrive as (view, position) pairs that onHomeItemClicked routes by view id either to the buckets
 * screen or to movie details, both carrying flightDate and flightSystem.
 */
package com.ba.mobile.ife.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.oauth.OAuthUIHelper;
import com.ba.mobile.ui.dlcomponents.NoDataRetrievedDlDialog;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.AppSection;
import unnamed.Bucket;
import unnamed.BucketListViewModel;
import unnamed.BucketMoviesViewModel;
import unnamed.HomeAdapter;
import unnamed.HomeBucketGroup;
import unnamed.HomeBucketItem;
import unnamed.HomeViewModel;
import unnamed.HomeViewModelFactory;
import unnamed.Logger;
import unnamed.Movie;
import unnamed.ReasonedException;
import unnamed.Resource;
import unnamed.AppScreen;
import unnamed.ViewModelFactory;

public class IFEHomeActivity extends MyActivity {
    public OAuthUIHelper oauthUIHelper;
    @BindView(R.id.ife_home_message_and_buckets_list)
    RecyclerView ifeHomeMessageAndBucketsList;
    public ViewModelFactory viewModelFactory;
    private HomeAdapter homeAdapter;
    private boolean noInternetShown = false;
    private boolean noDataShown = false;
    private String flightDate;
    private String flightSystem;

    public static Intent createIntent(Context context, String departureCity, String arrivalCity, String flightNumber, String flightDate, String flightSystem) {
        Intent intent = new Intent(context, IFEHomeActivity.class);
        intent.putExtra("EXTRA_DEPARTURE_CITY_KEY", departureCity);
        intent.putExtra("EXTRA_ARRIVAL_CITY_KEY", arrivalCity);
        intent.putExtra("EXTRA_FLIGHT_NUMBER_KEY", flightNumber);
        intent.putExtra("EXTRA_FLIGHT_DATE_KEY", flightDate);
        intent.putExtra("EXTRA_FLIGHT_SYSTEM_KEY", flightSystem);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ife_home);
        setScreenTitle(getResources().getString(R.string.header_ife));
        ButterKnife.bind(this);
        BucketListViewModel allBucketsViewModel = new ViewModelProvider(this, viewModelFactory).get(BucketListViewModel.class);
        BucketMoviesViewModel bucketMoviesViewModel = new ViewModelProvider(this, viewModelFactory).get(BucketMoviesViewModel.class);
        // HomeViewModel gets its own factory wrapping the two view models just obtained, so all
        // three share this activity's scope.
        HomeViewModel homeViewModel = new ViewModelProvider(this, new HomeViewModelFactory(allBucketsViewModel, bucketMoviesViewModel)).get(HomeViewModel.class);
        String departureCity = getIntent().getStringExtra("EXTRA_DEPARTURE_CITY_KEY");
        String arrivalCity = getIntent().getStringExtra("EXTRA_ARRIVAL_CITY_KEY");
        flightDate = getIntent().getStringExtra("EXTRA_FLIGHT_DATE_KEY");
        flightSystem = getIntent().getStringExtra("EXTRA_FLIGHT_SYSTEM_KEY");
        homeAdapter = new HomeAdapter(onClickedItemIds -> onHomeItemClicked(onClickedItemIds));
        ifeHomeMessageAndBucketsList.setAdapter(homeAdapter);
        ifeHomeMessageAndBucketsList.setHasFixedSize(true);
        // Change animations are switched off so that items updated through setItems redraw in
        // place without a crossfade.
        RecyclerView.ItemAnimator itemAnimator = ifeHomeMessageAndBucketsList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // The observer is registered before loadHomeItems so the first posted state is handled.
        homeViewModel.getHomeItems().observe(this, listState -> handleHomeState(listState));
        homeViewModel.loadHomeItems(flightDate, flightSystem, getString(R.string.ok_capitalised), departureCity, arrivalCity);
    }

    /**
     * @param onClickedItemIds the clicked view with its position at index 0; for clicks inside a nested list,
     *                         index 1 holds the position of the outer item.
     */
    private void onHomeItemClicked(List<Pair<View, Integer>> onClickedItemIds) {
        // Index 0 is read for every click; index 1 is read only for the two nested-list cases
        // below.
        View firstClickedView = onClickedItemIds.get(0).first;
        if (firstClickedView == null) {
            return;
        }

        switch (firstClickedView.getId()) {
            case R.id.ife_message_details:
                Integer itemPosition = onClickedItemIds.get(0).second;
                if (itemPosition != null) {
                    // The position must point at a HomeBucketItem, or this cast fails.
                    Bucket clickedBucket = ((HomeBucketItem) homeAdapter.getItems().get(itemPosition)).getBucket();
                    openBuckets(Long.valueOf(clickedBucket.getId()), clickedBucket.getName());
                }
                break;
            case R.id.ife_home_bucket_list:
                // For a movie inside a nested list, index 1 holds the outer bucket row and index 0
                // holds the movie within it.
                Integer bucketPosition = onClickedItemIds.get(1).second;
                Integer moviePosition = onClickedItemIds.get(0).second;
                if (bucketPosition != null && moviePosition != null) {
                    openHomeMovie(bucketPosition, moviePosition);
                    break;
                }
                break;
            case R.id.item_movie_bucket_name:
                Integer homeBucketPosition = onClickedItemIds.get(1).second;
                Integer bucketMoviePosition = onClickedItemIds.get(0).second;
                if (homeBucketPosition != null && bucketMoviePosition != null) {
                    openHomeBucketMovie(homeBucketPosition, bucketMoviePosition);
                    break;
                }
                break;
            default:
                Logger.error("Unrecognized view id clicked on IFEHomeActivity");
        }
    }

    /**
     * The adapter gets a fresh list on every emission, so any non-SUCCESS or null status clears
     * the screen; for example, ERROR shows at most one no-data dialog and leaves an empty list.
     */
    private void handleHomeState(Resource resource) {
        List<Object> homeItems = new ArrayList<>();

        if (resource.getStatus() != null) {
            if (resource.getStatus().equals("SUCCESS")) {
                if (resource.getData() != null) {
                    homeItems.addAll((Collection) resource.getData());
                }
            } else {
                handleBucketListError(resource.getStatus(), resource.getError());
            }
        }
        homeAdapter.setItems(homeItems);
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.LANDING_PAGE;
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.IFE;
    }

    /**
     * The Long passed in is sent as the bucket id extra that IFEBucketsActivity reads.
     */
    private void openBuckets(Long bucketPosition, String bucketName) {
        startActivity(IFEBucketsActivity.createIntent(this, flightDate, flightSystem, bucketPosition, bucketName));
    }

    private void openHomeMovie(Integer bucketPosition, Integer moviePosition) {
        // Expects a HomeBucketGroup at bucketPosition; openHomeBucketMovie does the same lookup
        // for HomeBucketItem rows.
        HomeBucketGroup clickedBucketGroup = (HomeBucketGroup) homeAdapter.getItems().get(bucketPosition);
        Bucket bucket = clickedBucketGroup.getBucket();

        if (clickedBucketGroup.getMovies() != null) {
            Movie clickedMovie = clickedBucketGroup.getMovies().get(moviePosition);
            if (clickedMovie != null) {
                openMovieDetails(clickedMovie.getId(), Long.valueOf(bucket.getId()), bucket.getName());
            }
        }
    }

    private void openHomeBucketMovie(Integer bucketPosition, Integer moviePosition) {
        HomeBucketItem clickedBucketItems = (HomeBucketItem) homeAdapter.getItems().get(bucketPosition);
        Bucket homeBucket = clickedBucketItems.getBucket();
        if (clickedBucketItems.getMovies() != null) {
            Movie clickedMovie = clickedBucketItems.getMovies().get(moviePosition);
            if (clickedMovie != null) {
                openMovieDetails(clickedMovie.getId(), Long.valueOf(homeBucket.getId()), homeBucket.getName());
            }
        }
    }

    private void openMovieDetails(Long movieID, Long bucketId, String bucketName) {
        startActivity(IFEMovieDetailsActivity.createIntent(this, movieID, flightDate, flightSystem, bucketId, bucketName));
    }

    /**
     * Same mapping as in IFEBucketsActivity, but noInternetShown and noDataShown here belong to
     * this activity, so each screen can show its own dialogs once.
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
}
