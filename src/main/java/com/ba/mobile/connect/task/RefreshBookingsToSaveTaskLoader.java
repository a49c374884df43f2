/*
 * Fetches bookings again, writes a valid reply into stored bookings through the flight refresh
 * tasks, and then tells an optional task listener the outcome. The two constructors let the loader
 * report either to a server call listener or to a UI decoupler.
 */
package com.ba.mobile.connect.task;

import android.widget.ProgressBar;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;

import java.util.Map;

import unnamed.AppStrings;
import unnamed.FlightRefreshTasks;
import unnamed.MessageDialogHelper;
import unnamed.ServerCallListener;
import unnamed.TaskListener;
import unnamed.NoOpRefreshListener;

public class RefreshBookingsToSaveTaskLoader extends ServerAsyncTaskLoader
{
    private TaskListener taskListener;

    public RefreshBookingsToSaveTaskLoader(ServerCallListener listener, TaskListener taskListener, ServerServiceEnum key,
                                           Map<String, Object> requestParameters, ProgressBar progressBar)
    {
        super(listener, key, requestParameters, progressBar);
        this.taskListener = taskListener;
    }

    public RefreshBookingsToSaveTaskLoader(NoOpRefreshListener.UiDecoupler uiDecoupler, TaskListener taskListener, ServerServiceEnum key,
                                           Map<String, Object> requestParameters, ProgressBar progressBar)
    {
        super(uiDecoupler, key, requestParameters, progressBar);
        this.taskListener = taskListener;
    }

    @Override
    public void onServerCallCreated(ServerCallHelper result) {
        // The result must be non-null, since it is used without a check; an invalid reply leaves
        // stored bookings untouched.
        if(result.hasValidResponse())
        {
            FlightRefreshTasks.updateBookingsFromResponse(result);
        }
    }

    @Override
    public void onStartLoading()
    {
        forceLoad();
    }

    @Override
    public void deliverResult(ServerCallHelper result)
    {
        super.deliverResult(result);
        // With no task listener, nothing happens beyond the base delivery.
        if(taskListener != null)
        {
            // Only an invalid non-null result can fail. A null result, a valid one, or an invalid
            // one whose code handleErrorCode handles all end in onSuccess("").
            if (result != null && !result.hasValidResponse()) {
                // Only report errors that were not already handled
                if (!MessageDialogHelper.handleErrorCode(getContext(), result.getErrorCode())) {
                    taskListener.onFailure(getContext().getString(AppStrings.err_refresh_title), getContext().getString(AppStrings.err_refresh_message));
                    return;
                }
            }
            taskListener.onSuccess("");
        }
    }
}
