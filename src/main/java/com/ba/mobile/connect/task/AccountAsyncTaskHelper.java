/*
 * Runs the login server call in a loader. Once the call returns, it saves the entered username and
 * password and updates stored bookings from the response. When the response is valid and its
 * get-bookings part has no WSError, it starts a second loader that fetches bookings again. That
 * loader is wired to this loader's UI decoupler if one exists and otherwise to its listener; push
 * notifications are then stopped. Results are handed on through a main-thread executor.
 */
package com.ba.mobile.connect.task;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.Map;

import unnamed.CheckInHelper;
import unnamed.BookingRequestParameters;
import unnamed.FlightRefreshTasks;
import unnamed.ServerCallListener;
import unnamed.NoOpRefreshListener;
import unnamed.MainThreadExecutor;
import unnamed.LegacyCustomerStorage;

@Deprecated
public class AccountAsyncTaskHelper
{
    public static class LoginTaskLoader extends ServerAsyncTaskLoader
    {
        /**
         * True as initialised, so onStartLoading takes the forceLoad branch unless this field is
         * changed.
         */
        boolean hideProgressDialog = true;

        public LoginTaskLoader(ServerCallListener listener, ServerServiceEnum key, Map<String, Object> requestParameters)
        {
            super(listener, key, requestParameters);
        }

        @Override
        public void onServerCallCreated(ServerCallHelper result)
        {
            // Both values are cast to String, so a request map holding another type under these
            // keys throws here.
            String loginId = (String) this.parameters.get("username");
            String password = (String) this.parameters.get("password");
            LegacyCustomerStorage.storeLoginCredentials(loginId, password);
            FlightRefreshTasks.updateBookingsFromResponse(result);

            // After a successful login, refresh the bookings
            if (result.hasValidResponse() && ((SoapEnvelope)result.getResponseData()).getBody().getGetBookingsResponse().getWSError() == null)
            {
                RefreshBookingsToSaveTaskLoader loader = null;
                if(getUiDecoupler(this) != null)
                {
                    loader = new RefreshBookingsToSaveTaskLoader(getUiDecouplerAlt(this), null,
                            ServerServiceEnum.GET_BOOKINGS, BookingRequestParameters.getBookingsParameters(), null);
                }
                else
                {
                    loader = new RefreshBookingsToSaveTaskLoader(getListener(this), null,
                            ServerServiceEnum.GET_BOOKINGS, BookingRequestParameters.getBookingsParameters(), null);
                }
                // The chained loader gets a null task listener, so its result reaches only the
                // decoupler or listener passed in.
                loader.startLoading();

                CheckInHelper.stopPushNotifications();
            }
        }

        @Override
        public void onStartLoading()
        {
            if(hideProgressDialog)
            {
                forceLoad();
            }
            else
            {
                super.onStartLoading();
            }
        }

        public static NoOpRefreshListener.UiDecoupler getUiDecoupler(LoginTaskLoader loader)
        {
            return loader.uiDecoupler;
        }

        public static NoOpRefreshListener.UiDecoupler getUiDecouplerAlt(LoginTaskLoader loader)
        {
            return loader.uiDecoupler;
        }

        public static ServerCallListener getListener(LoginTaskLoader loader)
        {
            return (ServerCallListener) loader.listener;
        }

        private void deliverResultOnUiThread(final ServerCallHelper result)
        {
            super.deliverResult(result);
        }

        @Override
        public void deliverResult(final ServerCallHelper result)
        {
            // Delivery is posted to the main thread; the base deliverResult runs later inside that
            // posted task, not before this method returns.
            new MainThreadExecutor().execute(() -> deliverResultOnUiThread(result));
        }
    }
}
