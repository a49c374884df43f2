/*
 * Runs one check-in eligibility lookup at a time for a ticket number and booking reference, and
 * publishes the outcome through an observable value. checkEligibility rejects blank input. It then
 * starts a request through the service unless the stored handle shows one still running. The
 * handle is disposed when the request ends, which lets the next call start a new request. Results
 * and errors both end up as a Resource in eligibility, and a success that carries no data is
 * turned into an error.
 */
package com.ba.mobile.nativecheckin.eligibility;

import android.util.Log;

import com.ba.mobile.BaseViewModel;
import com.ba.mobile.nativecheckin.model.local.LocalJourney;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.EligibilityRepository;
import unnamed.EligibilityService;
import unnamed.LiveValue;
import unnamed.Resource;
import unnamed.TaskHandle;

public class NativeCheckinEligibilityViewModel extends BaseViewModel {

    private static final String TAG = NativeCheckinEligibilityViewModel.class.getSimpleName();

    private LiveValue<Resource<List<LocalJourney>>> eligibility = new LiveValue<>();

    /**
     * Handle of the latest request; non-null and not disposed means one is in flight and new calls
     * are ignored.
     */
    private TaskHandle eligibilityRequest;

    private EligibilityRepository repository;
    private EligibilityService eligibilityService;


    public NativeCheckinEligibilityViewModel(EligibilityRepository repository, EligibilityService eligibilityService){
        this.repository = repository;
        this.eligibilityService = eligibilityService;
    }

    public LiveValue<Resource<List<LocalJourney>>> getEligibility() {
        return eligibility;
    }

    public void checkEligibility(String ticketNumber, String newPNR) {
        if (StringUtils.isBlank(ticketNumber) || StringUtils.isBlank(newPNR)) {
            Log.e(TAG, "Passed in empty orderId or lastName. Ignoring the check eligibility request");
            return;
        }

        // Only one request runs at a time. Otherwise the service call is built from the
        // repository's request, disposeRequest is hooked to run when it ends, and the handle is
        // added to activeTasks.
        if(eligibilityRequest != null && !eligibilityRequest.isDisposed()) {
            Log.w(TAG, "Ignoring CheckinEligibility call as there is already one in progress.");
        } else {
            // Create the eligibility request
            eligibilityRequest = eligibilityService.execute(repository.createRequest(ticketNumber, newPNR))
                    .doFinally(this::disposeRequest)
                    .subscribe(this::handleResult, this::handleError);

            // Track the running request
            activeTasks.add(eligibilityRequest);
        }
    }

    // Dispose of our request once it has finished
    private void disposeRequest() {
        if(eligibilityRequest != null)
            eligibilityRequest.dispose();
    }

    // Handle a successful eligibility response
    private void handleResult(Resource<List<LocalJourney>> result) {
        postResult(result);
    }

    // Handle a failed eligibility request
    private void handleError(Throwable error) {
        postError(error, eligibilityRequest);
    }

    private void postResult(Resource<List<LocalJourney>> result) {
        // A SUCCESS status with null data is published as an error instead, so observers never
        // receive an empty success; any other status passes through unchanged.
        if (result.getStatus().equals("SUCCESS")) {
            if (result.getData() == null) {
                eligibility.setValue(Resource.error(new Throwable("Checkin Eligibility Unavailable.")));
            } else {
                eligibility.setValue(result);
            }
        } else {
            eligibility.setValue(result);
        }
    }

    private void postError(Throwable error, TaskHandle request) {
        addCallback(request);
        eligibility.setValue(Resource.error(error));
    }
}
