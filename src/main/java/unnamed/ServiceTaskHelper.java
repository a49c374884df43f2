package unnamed;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.task.RefreshBookingsToSaveTaskLoader;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.HashMap;
import java.util.Map;

/**
 * The first-generation home screen's booking calls and their requests, and the settings data
 * file's download. Each call reports its end to the screen's refresh status and activity.
 */
public class ServiceTaskHelper {

    /**
     * Loads the account's bookings, or the one booking found by its reference (GET_BOOKING), and
     * stores them as the bookings screens do.
     */
    public class BookingsTaskLoader extends RefreshBookingsToSaveTaskLoader {

        private final RefreshStatus refreshStatus;

        public BookingsTaskLoader(ServerServiceEnum service, Map<String, Object> request, RefreshStatus refreshStatus, MyActivity activity) {
            super(NoOpRefreshListener.COMPANION.forActivity(activity), (TaskListener) null, service, request, null);
            this.refreshStatus = refreshStatus;
        }

        @Override
        public void onServerCallCreated(ServerCallHelper result) {
            if (service != ServerServiceEnum.GET_BOOKING) {
                super.onServerCallCreated(result);
            } else if (result != null && result.hasValidResponse()) {
                BookingSummary summary = ((SoapEnvelope) result.getResponseData()).getBody().getGetBookingResponse().getBookingSummary();
                BookingManager.getInstance().storeBookings(summary.getBookingRecords());
            }
        }

        @Override
        public void deliverResult(ServerCallHelper result) {
            super.deliverResult(result);
            refreshStatus.onServiceResponse(service, result);
            FlightRefreshTasks.notifyRefreshListener(refreshStatus, service, uiDecoupler);
        }
    }

    /** The account's bookings: its access token. */
    public static Map<String, Object> createBookingsRequest() {
        return SessionManager.get();
    }

    /** The booking found by its reference, with the passenger's names. */
    public static Map<String, Object> createBookingRequest() {
        Map<String, Object> request = new HashMap<>();
        request.put("bookingReference", BookingStore.getInstance().getBookingReference());
        request.put("firstName", AccountManager.getInstance().getFirstName2());
        request.put("lastName", AccountManager.getInstance().getLastName2());
        return request;
    }

    /** All passengers of the next flight's booking. */
    public static Map<String, Object> createAllPaxRequest() {
        FlightSegment segment = FlightManager.getInstance().getNextFlightSegment();
        return createAllPaxRequestForBooking(segment == null ? null : segment.getBookingReference());
    }

    public static Map<String, Object> createAllPaxRequestForBooking(String bookingReference) {
        Map<String, Object> request = new HashMap<>();
        request.put("bookingReference", bookingReference);
        request.put("lastName", AccountManager.getInstance().getLastName2());
        return request;
    }

    /** Downloads the settings data file when it is due, and tells the screen when it ends. */
    public static void startSettingsTask(final RefreshStatus refreshStatus, final TaskListener taskListener, MyActivity activity) {
        new ServerAsyncTaskLoader(NoOpRefreshListener.COMPANION.forActivity(activity), ServerServiceEnum.DATAFILE_DOWNLOAD, new HashMap<String, Object>(), true) {
            @Override
            public void deliverResult(ServerCallHelper result) {
                super.deliverResult(result);
                if (taskListener != null) {
                    taskListener.onSuccess("");
                }
                FlightRefreshTasks.notifyRefreshListener(refreshStatus, service, uiDecoupler);
            }
        }.startLoading();
    }
}
