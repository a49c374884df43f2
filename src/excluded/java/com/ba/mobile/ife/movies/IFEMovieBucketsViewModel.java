/*
 * Loads the list of movie buckets from the repository and publishes it through a LiveValue that
 * observers read via getBucketsLiveData; it also clears the repository's cached data. loadBuckets
 * starts at most one bucket request at a time, guarded by the bucketRequest handle. When that
 * request finishes, cancelBuckets disposes the handle so a later call can start a new one. Results
 * pass through publishBuckets, and thrown errors become Resource.error values. clearAllIfeData
 * runs the cache clear through the scheduler and only logs the outcome.
 */
package com.ba.mobile.ife.movies;

import android.util.Log;

import com.ba.mobile.BaseViewModel;

import java.util.List;

import unnamed.CompletableTask;
import unnamed.IfeRepository;
import unnamed.LiveValue;
import unnamed.MovieBucket;
import unnamed.RequestHandle;
import unnamed.Resource;
import unnamed.SchedulerProvider;

public class IFEMovieBucketsViewModel extends BaseViewModel {

    private static final String TAG = "IFEMovieBucketsViewModel";

    private IfeRepository ifeApi;
    private LiveValue<Resource<List<MovieBucket>>> bucketsLiveData = new LiveValue<>();
    private SchedulerProvider scheduler;
    private RequestHandle bucketRequest;
    private RequestHandle clearRequest;

    public IFEMovieBucketsViewModel(IfeRepository ifeApi, SchedulerProvider scheduler) {
        this.ifeApi = ifeApi;
        this.scheduler = scheduler;
    }

    public LiveValue<Resource<List<MovieBucket>>> getBucketsLiveData() {
        return bucketsLiveData;
    }

    public void loadBuckets() {
        // A null handle means no request has been made yet, and a disposed one means the last
        // request has finished; either allows a new request. A live handle turns the call into a
        // no-op apart from the warning.
        if (bucketRequest == null || bucketRequest.isDisposed()) {
            bucketRequest = scheduler.apply(ifeApi.getMovieBuckets())
                    .onFinish(this::cancelBuckets)
                    .subscribe(this::handleBucketsResponse, this::handleBucketsError);
            callbackRegistry.add(bucketRequest);
        } else {
            Log.w(TAG, "Ignoring IFE Movie Bucket call as there is already one in progress.");
        }
    }

    private void cancelBuckets() {
        if (bucketRequest != null) {
            bucketRequest.dispose();
        }
    }

    private void handleBucketsResponse(Resource response) {
        publishBuckets(response);
    }

    private void handleBucketsError(Throwable e) {
        publishBucketsError(e, bucketRequest);
    }

    // A successful response without any bucket is published as an error
    private void publishBuckets(Resource<List<MovieBucket>> response) {
        // Any status other than "SUCCESS" is forwarded unchanged, so observers receive the
        // repository's own non-success Resource.
        if (response.getStatus().equals("SUCCESS")) {
            if (response.getData() == null || response.getData().isEmpty()) {
                // This uses Resource.error, while the details and featured view models build their
                // errors with Resource.exception and an "ERROR" label.
                bucketsLiveData.setValue(Resource.error( new Throwable("Movie Bucket List Unavailable.")));
            } else {
                bucketsLiveData.setValue(response);
            }
        } else {
            bucketsLiveData.setValue(response);
        }
    }

    private void publishBucketsError(Throwable throwable, RequestHandle response) {
        addCallback(response);
        bucketsLiveData.setValue(Resource.error(throwable));
    }

    public void clearAllIfeData() {
        Log.d(TAG, "Clear all IFE Data ");
        // Unlike loadBuckets there is no in-progress check, so each call starts a new clear and
        // replaces clearRequest, even if an earlier clear is still running.
        clearRequest = scheduler.apply(CompletableTask.fromAction(this::clearIfeCache))
                .subscribe(this::onClearComplete, this::onClearError);
        callbackRegistry.add(clearRequest);
    }

    private void clearIfeCache() {
        ifeApi.clearAllData();
    }

    private void onClearComplete() {
        logClearSuccess(clearRequest);
    }

    private void onClearError(Throwable throwable) {
        addCallback(clearRequest);
        Log.e(TAG, "Clear all IFE Data failed: " + throwable.getMessage());
    }

    private void logClearSuccess(RequestHandle response) {
        addCallback(response);
        Log.d(TAG, "IFE Data cleared successfully");
    }

}
