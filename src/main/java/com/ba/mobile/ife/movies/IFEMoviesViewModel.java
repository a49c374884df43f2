/*
 * Serves two movie feeds. The first is a paged movie list for a bucket, which the repository
 * builds and which is returned directly as LiveData. The second is a fixed featured bucket loaded
 * into featuredLiveData. Paging status updates arrive through postStatus and are exposed by
 * getStatusLiveData. The featured load allows one request at a time: featuredRequest is checked
 * before starting and disposed by cancelFeaturedBucket when the request finishes. Empty or failed
 * featured results become Resource.exception values labelled "ERROR".
 */
package com.ba.mobile.ife.movies;

import androidx.lifecycle.LiveData;
import android.util.Log;

import com.ba.mobile.BaseViewModel;

import java.util.List;

import unnamed.IfeRepository;
import unnamed.LiveValue;
import unnamed.Movie;
import androidx.paging.PagedList;
import unnamed.RequestHandle;
import unnamed.Resource;
import unnamed.SchedulerProvider;

public class IFEMoviesViewModel extends BaseViewModel {

    private static final String TAG = IFEMoviesViewModel.class.getSimpleName();
    public static final Long FEATURED_BUCKET_ID = 76L;
    /**
     * Passed to the repository as the page size for the paged movie list.
     */
    private static final Integer PAGE_SIZE = 10;

    private LiveValue<Resource<String>> statusLiveData = new LiveValue<>();
    private LiveValue<Resource<List<Movie>>> featuredLiveData = new LiveValue<>();
    private IfeRepository ifeApi;
    private SchedulerProvider scheduler;
    private RequestHandle featuredRequest;

    public IFEMoviesViewModel(IfeRepository ifeApi, SchedulerProvider scheduler) {
        this.ifeApi = ifeApi;
        this.scheduler = scheduler;
    }

    public LiveData<Resource<String>> getStatusLiveData() {
        return statusLiveData;
    }

    /**
     * countryCode must be non-null because it is upper-cased here; for example "gb" becomes "GB".
     * Nothing is stored in the view model, so each call asks the repository again.
     */
    public LiveData<PagedList<Movie>> loadMovies(Long bucketId, String language, String countryCode) {
        return ifeApi.getMovies(bucketId, language, countryCode.toUpperCase(), PAGE_SIZE, this::postStatus);
    }

    /**
     * Uses postValue rather than setValue, which LiveData delivers on the main thread, so the
     * repository may invoke this callback from a background thread.
     */
    private void postStatus(Resource response) {
        statusLiveData.postValue(response);
    }

    public LiveValue<Resource<List<Movie>>> getFeaturedLiveData() {
        return featuredLiveData;
    }

    /**
     * countryCode is passed through as given here, not upper-cased as in loadMovies.
     */
    public void loadFeaturedBucket(String language, String countryCode) {
        if (featuredRequest == null || featuredRequest.isDisposed()) {
            featuredRequest = scheduler.apply(ifeApi.getBucketMovies(FEATURED_BUCKET_ID, language, countryCode))
                    .onFinish(this::cancelFeaturedBucket)
                    .subscribe(this::handleFeaturedResponse, this::handleFeaturedError);
            callbackRegistry.add(featuredRequest);
        } else {
            Log.w(TAG, "Ignoring IFE Featured Movie Bucket call as there is already one in progress.");
        }
    }

    private void cancelFeaturedBucket() {
        if (featuredRequest != null) {
            featuredRequest.dispose();
        }
    }

    private void handleFeaturedResponse(Resource response) {
        publishFeatured(response);
    }

    private void handleFeaturedError(Throwable e) {
        publishFeaturedError(e, featuredRequest);
    }

    // A successful response without any movie is published as an error
    private void publishFeatured(Resource<List<Movie>> response) {
        if (response.getStatus().equals("SUCCESS")) {
            // A null or empty movie list counts as unavailable even though the status is
            // "SUCCESS".
            if (response.getData() == null || response.getData().isEmpty()) {
                featuredLiveData.setValue(Resource.exception("ERROR", new Throwable("Featured Movie List Unavailable.")));
            } else {
                featuredLiveData.setValue(response);
            }
        } else {
            featuredLiveData.setValue(response);
        }
    }

    private void publishFeaturedError(Throwable throwable, RequestHandle response) {
        addCallback(response);
        featuredLiveData.setValue(Resource.exception("ERROR", throwable));
    }
}
