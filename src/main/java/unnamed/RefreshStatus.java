/*
 * Tracks one refresh round of several server services, with required, done and success flags for
 * each group of services. Callers start a round with reset, call markStarted as each service is
 * requested, and call onServiceResponse or markFinished as each one finishes.
 * areAllServicesRefreshed, isCompleted, isSuccessful, isRequested and hasErrors read those flags
 * to decide whether the round is over and whether a started service failed. Related services share
 * flags: both booking-list services use the getBookings flags, and both numbered flight retrieval
 * services use the flightRtad flags.
 */
package unnamed;

import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;

public class RefreshStatus {
    public boolean pendingRequired;
    public boolean requestedByUser;
    /**
     * Fixed at construction. It picks which flight retrieval service areAllServicesRefreshed logs
     * and checks, but both map to the same flags in isCompleted, so the choice changes only the
     * logged last-update time.
     */
    public boolean isNextFlight;
    /**
     * Set by markErrorShown and cleared by reset, so it holds only within one round.
     */
    public boolean errorShown;

    /**
     * Required means marked started this round, Done means a finish was recorded, and Success
     * holds that finish's result. reset clears Required and Done but not Success, so Success can
     * carry over from the previous round.
     */
    public boolean getBookingsRequired;
    public boolean getBookingsSuccess;
    public boolean getBookingsDone;

    public boolean getBookingRequired;
    public boolean getBookingSuccess;
    public boolean getBookingDone;

    public boolean flightRtadRequired;
    public boolean flightRtadSuccess;
    public boolean flightRtadDone;

    public boolean flightSeatRequired;
    public boolean flightSeatSuccess;
    public boolean flightSeatDone;

    public boolean flightUpgradeRequired;
    public boolean flightUpgradeSuccess;
    public boolean flightUpgradeDone;

    public boolean onlineCheckinRequired;
    public boolean onlineCheckinSuccess;
    public boolean onlineCheckinDone;

    public boolean trackedFlightRequired;
    public boolean trackedFlightSuccess;
    public boolean trackedFlightDone;

    public boolean pendingDone;
    public boolean pendingSuccess;

    /**
     * Every flag other than isNextFlight starts false, so before any markStarted all checks report
     * completed and successful.
     */
    public RefreshStatus(boolean isNextFlightParam) {
        isNextFlight = isNextFlightParam;
    }

    public void markErrorShown() {
        errorShown = true;
    }

    public boolean isErrorShown() {
        return errorShown;
    }

    /**
     * True once each checked service is either not required this round or has a recorded finish;
     * success is not checked. Example: after reset and markStarted(GET_BOOKINGS), this is false
     * until markFinished(GET_BOOKINGS, false) runs, and after that it is true even though the
     * result was false.
     */
    public boolean areAllServicesRefreshed() {
        try {
            // Logging of the full state and the last update times runs only when the override is
            // enabled and does not affect the result.
            if (AppInfo.isOverrideEnabled()) {
                DebugLog.log("REFRESH finished? %s", this.toString());
                DebugLog.log("REFRESH successful update for getBookings %s", ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_BOOKINGS));
                DebugLog.log("REFRESH successful update for getBooking %s", ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_BOOKING));
                DebugLog.log("REFRESH successful update for flightRtad %s", isNextFlight ? ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT)
                        : ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT));
                DebugLog.log("REFRESH successful update for trackedFlightRtad %s", ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT));
                DebugLog.log("REFRESH successful update for flightOnlineCheckinApplicability %s", isNextFlight ? ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN)
                        : ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN));
            }
            // The GET_BOOKINGS and GET_NEXTX_BOOKINGS checks read the same flags, so they always
            // agree.
            return isCompleted(ServerServiceEnum.GET_BOOKINGS) &&
                    isCompleted(ServerServiceEnum.GET_NEXTX_BOOKINGS) &&
                    isCompleted(ServerServiceEnum.GET_BOOKING) &&
                    (isNextFlight ? isCompleted(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT) :
                            isCompleted(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT)) &&
                    isCompleted(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT) &&
                    isCompleted(ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

    /**
     * Completed means not required, or required and done. A service with no case here, or an
     * exception such as a null argument, gives false, so such services never count as completed.
     */
    public boolean isCompleted(ServerServiceEnum service) {
        try {
            switch (service) {
                case GET_BOOKINGS:
                case GET_NEXTX_BOOKINGS:
                    return !getBookingsRequired || getBookingsDone;
                case GET_BOOKING:
                    return !getBookingRequired || getBookingDone;
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT:
                case RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT:
                    return !flightRtadRequired || flightRtadDone;
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT:
                    return !trackedFlightRequired || trackedFlightDone;
                case CHECK_APPLICABILITY_ONLINE_CHECKIN:
                    return !onlineCheckinRequired || onlineCheckinDone;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    /**
     * A service that is not required counts as successful. When it is required, both success and
     * done must be set, so a Success flag left over from the previous round counts only after this
     * round's finish sets done again.
     */
    public boolean isSuccessful(ServerServiceEnum service) {
        try {
            switch (service) {
                case GET_BOOKINGS:
                case GET_NEXTX_BOOKINGS:
                    if (getBookingsRequired) {
                        return getBookingsSuccess && getBookingsDone;
                    }

                    return true;
                case GET_BOOKING:
                    return !getBookingRequired || (getBookingSuccess && getBookingDone);
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT:
                case RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT:
                    return !flightRtadRequired || (flightRtadSuccess && flightRtadDone);
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT:
                    return !trackedFlightRequired || (trackedFlightSuccess && trackedFlightDone);
                case CHECK_APPLICABILITY_ONLINE_CHECKIN:
                    return !onlineCheckinRequired || (onlineCheckinSuccess && onlineCheckinDone);
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return false;
    }

    /**
     * The service was marked started in this round. The two booking-list services share one flag,
     * and so do the two RTAD services. Services with no case here return false.
     */
    public boolean isRequested(ServerServiceEnum service) {
        // A null service throws NullPointerException here, because unlike the other checks this
        // switch has no try around it.
        switch (service) {
            case GET_BOOKINGS:
            case GET_NEXTX_BOOKINGS:
                return getBookingsRequired;
            case GET_BOOKING:
                return getBookingRequired;
            case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT:
            case RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT:
                return flightRtadRequired;
            case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT:
                return trackedFlightRequired;
            case CHECK_APPLICABILITY_ONLINE_CHECKIN:
                return onlineCheckinRequired;
            default:
                return false;
        }
    }

    /** A service started in this round has finished without success. */
    public boolean hasErrors() {
        // The array holds one service from each flag group, which also covers GET_NEXTX_BOOKINGS
        // and RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT because they share flags. Example:
        // markStarted(CHECK_APPLICABILITY_ONLINE_CHECKIN) followed by markFinished with false
        // makes that service requested, completed and not successful, so this returns true.
        for (ServerServiceEnum service : new ServerServiceEnum[] {ServerServiceEnum.GET_BOOKINGS, ServerServiceEnum.GET_BOOKING,
                ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT, ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT,
                ServerServiceEnum.CHECK_APPLICABILITY_ONLINE_CHECKIN}) {
            if (isRequested(service) && isCompleted(service) && !isSuccessful(service)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRequestedByUser() {
        return requestedByUser;
    }

    public void setRequestedByUser(boolean requestedByUserParam) {
        requestedByUser = requestedByUserParam;
    }

    /**
     * Starts a new round by clearing the required and done flags of every group, all three pending
     * flags and errorShown, and by setting requestedByUser from the argument. Success flags other
     * than pendingSuccess keep their old values; isSuccessful ignores them until done is set
     * again.
     */
    public void reset(boolean requestedByUserParam) {
        if (AppInfo.isOverrideEnabled()) {
            DebugLog.log("REFRESH requirements reset");
        }
        getBookingsRequired = false;
        getBookingsDone = false;

        getBookingRequired = false;
        getBookingDone = false;

        flightRtadRequired = false;
        flightRtadDone = false;

        flightSeatRequired = false;
        flightSeatDone = false;

        flightUpgradeRequired = false;
        flightUpgradeDone = false;

        onlineCheckinRequired = false;
        onlineCheckinDone = false;

        trackedFlightRequired = false;
        trackedFlightDone = false;

        pendingDone = false;
        pendingSuccess = false;
        pendingRequired = false;

        requestedByUser = requestedByUserParam;

        errorShown = false;
    }

    /**
     * Success needs a non-null helper with a valid response. A null helper still records the
     * service as finished, with a false result.
     */
    public void onServiceResponse(ServerServiceEnum serviceEnumFinished, ServerCallHelper callHelper) {
        boolean success = callHelper != null && callHelper.hasValidResponse();
        if (AppInfo.isOverrideEnabled()) {
            DebugLog.log("REFRESH for " + serviceEnumFinished.getServiceName() + " is done. Success? " + success);
            if (!success) {
                DebugLog.log("REFRESH for " + serviceEnumFinished.getServiceName()
                        + " is done. Response " + (callHelper != null ? callHelper.getResponseBody() + " " + callHelper.hasValidResponse() : "null"));
            }
        }
        markFinished(serviceEnumFinished, success);
    }

    /**
     * result must not be null, because it is unboxed into a primitive field and this method has no
     * catch; the done flag is already set when that happens. GET_BOOKING has no case here, so
     * finishing it changes no flags.
     */
    public void markFinished(ServerServiceEnum serviceEnum, Boolean result) {
        switch (serviceEnum) {
            case GET_BOOKINGS:
            case GET_NEXTX_BOOKINGS:
                getBookingsDone = true;
                getBookingsSuccess = result;
                break;
            case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT:
            case RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT:
                flightRtadDone = true;
                flightRtadSuccess = result;
                break;
            case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT:
                trackedFlightDone = true;
                trackedFlightSuccess = result;
                break;
            case CHECK_APPLICABILITY_ONLINE_CHECKIN:
                onlineCheckinDone = true;
                onlineCheckinSuccess = result;
                break;
            default:
                break;
        }
    }

    /**
     * Sets the required flag of the service's group, so isCompleted reports false for that group
     * until a finish is recorded.
     */
    public void markStarted(ServerServiceEnum serverServiceEnum) {
        try {
            if (AppInfo.isOverrideEnabled()) {
                DebugLog.log("REFRESH for " + serverServiceEnum.getServiceName() + " is required");
            }
            // Example: markStarted(GET_BOOKING) leaves getBookingRequired false, sets
            // getBookingDone and sets flightRtadRequired, so areAllServicesRefreshed then waits
            // for a flight retrieval finish.
            switch (serverServiceEnum) {
                case GET_BOOKINGS:
                case GET_NEXTX_BOOKINGS:
                    getBookingsRequired = true;
                    break;
                case GET_BOOKING:
                    // marks the booking as done, then falls through to require the flight RTAD refresh
                    getBookingDone = true;
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT:
                case RETRIEVE_FLIGHTS_BY_NUMBER_FOR_FLIGHT:
                    flightRtadRequired = true;
                    break;
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT:
                    trackedFlightRequired = true;
                    break;
                case CHECK_APPLICABILITY_ONLINE_CHECKIN:
                    onlineCheckinRequired = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public String toString() {
        // Each group prints as required/done/success, except getBooking, which prints only
        // required/done.
        return "ScreenRefreshStatus: isNextFlight? " + isNextFlight + " requestedByUser? " + requestedByUser + " Service refresh required/done/success:" +
                " getBookings-" + getBookingsRequired + "/" + getBookingsDone + "/" + getBookingsSuccess +
                " getBooking-" + getBookingRequired + "/" + getBookingDone +
                "/ fightRtad-" + flightRtadRequired + "/" + flightRtadDone + "/" + flightRtadSuccess +
                " trackedFlightRtad-" + trackedFlightRequired + "/" + trackedFlightDone + "/" + trackedFlightSuccess +
                " flightUpgrade-" + flightUpgradeRequired + "/" + flightUpgradeDone + "/" + flightUpgradeSuccess +
                " flightOnlineCheckinApplicability-" + onlineCheckinRequired + "/" + onlineCheckinDone + "/" + onlineCheckinSuccess +
                " flightSeat-" + flightSeatRequired + "/" + flightSeatDone + "/" + flightSeatSuccess +
                " hasErrorBeenShown? " + errorShown;
    }
}
