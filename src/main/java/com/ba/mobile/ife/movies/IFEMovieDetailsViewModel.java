/*
 * Fetches one movie's details from the repository and publishes them through a LiveValue read via
 * getDetailsLiveData. loadDetails allows only one request at a time, guarded by the detailsRequest
 * handle that cancelDetails disposes when the request finishes. A successful response with no
 * movie, and any thrown error, becomes a Resource.exception value labelled "ERROR". Other
 * responses pass through unchanged.
 */
package com.ba.mobile.ife.movies;

import android.util.Log;

import com.ba.mobile.BaseViewModel;

import unnamed.IfeRepository;
import unnamed.LiveValue;
import unnamed.Movie;
import unnamed.RequestHandle;
import unnamed.Resource;
import unnamed.SchedulerProvider;

public class IFEMovieDetailsViewModel extends BaseViewModel {

    private static final String TAG = "IFEMovieDetailsViewModel";

    private LiveValue<Resource<Movie>> detailsLiveData = new LiveValue<>();
    private IfeRepository ifeApi;
    private SchedulerProvider scheduler;
    private RequestHandle detailsRequest;

    public IFEMovieDetailsViewModel(IfeRepository ifeApi, SchedulerProvider scheduler) {
        this.ifeApi = ifeApi;
        this.scheduler = scheduler;
    }

    public LiveValue<Resource<Movie>> getDetailsLiveData() {
        return detailsLiveData;
    }

    /**
     * The arguments go to the repository as given. A call made while the previous request is still
     * live is dropped even if its arguments differ, so another movie loads only after that request
     * finishes.
     */
    public void loadDetails(Long movieId, String language, String mpc_code) {
        if (detailsRequest == null || detailsRequest.isDisposed()) {
            detailsRequest = scheduler.apply(ifeApi.getMovieDetails(movieId, language, mpc_code))
                    .onFinish(this::cancelDetails)
                    .subscribe(this::handleDetailsResponse, this::handleDetailsError);
            callbackRegistry.add(detailsRequest);
        } else {
            Log.w(TAG, "Ignoring IFE Movie Details call as there is already one in progress.");
        }
    }

    private void cancelDetails() {
        if (detailsRequest != null) {
            detailsRequest.dispose();
        }
    }

    private void handleDetailsResponse(Resource response) {
        publishDetails(response);
    }

    private void handleDetailsError(Throwable e) {
        publishDetailsError(e, detailsRequest);
    }

    // A successful response without data is published as an error
    private void publishDetails(Resource<Movie> response) {
        if (response.getStatus().equals("SUCCESS")) {
            // Only null is checked here, since the payload is a single movie rather than a list.
            if (response.getData() == null) {
                detailsLiveData.setValue(Resource.exception("ERROR", new Throwable("Movie Details Unavailable.")));
            } else {
                detailsLiveData.setValue(response);
            }
        } else {
            detailsLiveData.setValue(response);
        }
    }

    private void publishDetailsError(Throwable throwable, RequestHandle response) {
        addCallback(response);
        detailsLiveData.setValue(Resource.exception("ERROR", throwable));
    }

}
