/*
 * Maps a flight segment, and optionally one passenger, to check-in states, seat labels and
 * eligibility flags. It combines the cached applicability response from CheckinApplicabilityCache,
 * segment or passenger MobileCheckinEligibility from CheckInHelper, real-time flight data from
 * FlightManager and a status from AccountManager. getCheckInState runs an ordered cascade in which
 * the first matching rule picks the state. Several helpers use the response's passenger DCS
 * information when it is present and fall back to eligibility data otherwise. Many methods catch
 * any exception, log it through ErrorLogger and return a default.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.bookings.FlightHubActivity;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.connect.json.checkin.applicability.response.CheckApplicabilityForMobileCheckinResponse;
import com.ba.mobile.connect.json.checkin.applicability.response.PassengerDCSInformation;
import com.ba.mobile.connect.json.sub.RtadFlight;
import com.ba.mobile.connect.xml.sub.CheckinTimeStatus;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;
import com.ba.mobile.connect.xml.sub.MobileCheckinEligibility;
import com.ba.mobile.enums.CheckInStateEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.PassengerCheckInStatusEnum;
import com.ba.mobile.enums.TimaticStatusEnum;
import com.ba.mobile.righttofly.data.network.response.OverallDocVerificationStatus;

public class CheckInStateResolver {
    /**
     * Returns the first state matched by an ordered chain of checks: cancellation or downgrade, an
     * existing boarding pass, check-in timing, operator and route, then the applicability and
     * check-in results.
     */
    public static CheckInStatus getCheckInState(FlightSegment flightSegment, boolean isLoggedInUserJourney) {

        try {
            // Stays null unless the booking component reports the last step with check-in not open
            // and an applicability response exists. It is passed into each result of the cascade
            // but never decides the state.
            OverallDocVerificationStatus docVerificationStatus = null;

            // Segment-level response. It may be null, which the branches below handle explicitly.
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.getApplicability(flightSegment);

            if (ComponentHolder.getComponent().getComponent().isLastStep() && !ComponentHolder.getComponent().getComponent().isCheckInOpen() && checkInApplicability != null) {
                docVerificationStatus = checkInApplicability.getOverallDocVerificationStatus();
            }
            // A real-time flight whose isFirstLegValid returns true yields FLIGHT_CANCELLED before
            // any disruption or check-in data is consulted.
            RtadFlight rtadFlight = FlightManager.getInstance().getRtadFlight(flightSegment);

            if (rtadFlight != null && rtadFlight.isFirstLegValid()) {
                return new CheckInStatus(CheckInStateEnum.FLIGHT_CANCELLED, docVerificationStatus);
            }
            // A disrupted segment whose disruption status is neither Cancelled nor CabinDowngrade
            // falls through to the checks below.
            if (flightSegment != null && flightSegment.isFlightDisrupted()) {
                if (flightSegment.getDisruptionStatus() == BookingImpactType.Cancelled) {
                    return new CheckInStatus(CheckInStateEnum.FLIGHT_CANCELLED, docVerificationStatus);
                } else if (flightSegment.getDisruptionStatus() == BookingImpactType.CabinDowngrade) {
                    return new CheckInStatus(CheckInStateEnum.FLIGHT_DOWNGRADED, docVerificationStatus);
                }
            }
            // Execution passes this chain only when no boarding pass details exist and either
            // CheckInHelper.isCheckInClosed or hasDepartedOneHourAgo is true. Even then, a journey
            // that is not logged in and whose flight has arrived stops at CHECK_IN_NOT_OPEN.
            // CheckInHelper.isCheckInClosed is a different test from this class's isCheckInClosed,
            // which reads the response's time status.
            if (CheckInHelper.hasBoardingPassDetails(flightSegment)) {
                return new CheckInStatus(CheckInStateEnum.SHOW_BOARDINGPASS, docVerificationStatus);
            } else if (CheckInHelper.isCheckInClosed(isLoggedInUserJourney, flightSegment, checkInApplicability) || CheckInHelper.hasDepartedOneHourAgo(flightSegment)) {
                if (!isLoggedInUserJourney && FlightSegmentHelper.hasArrived(rtadFlight, flightSegment)) {
                    return new CheckInStatus(CheckInStateEnum.CHECK_IN_NOT_OPEN, docVerificationStatus);
                }
            } else {
                return new CheckInStatus(CheckInStateEnum.CHECK_IN_NOT_OPEN, docVerificationStatus);
            }
            // A null segment throws here and ends in the catch as CHECK_IN_NOT_OPEN.
            if (!flightSegment.isOperatedByGroupCarrier()) {
                return new CheckInStatus(CheckInStateEnum.BOARDING_PASS_OPTIONS_OPERATORDISABLED, docVerificationStatus);
            } else if (!isRouteEligible(flightSegment)) {
                return new CheckInStatus(CheckInStateEnum.BOARDING_PASS_OPTIONS, docVerificationStatus);
            } else if (checkInApplicability == null) {
                if (isCheckedInFor(checkInApplicability, flightSegment)) {
                    if (!isTimaticNotOk(flightSegment) && isMobileBoardingEligible(flightSegment)) {
                        return new CheckInStatus(CheckInStateEnum.GET_BOARDINGPASS, docVerificationStatus);
                    }
                    return new CheckInStatus(CheckInStateEnum.BOARDING_PASS_OPTIONS, docVerificationStatus);
                } else {
                    return new CheckInStatus(CheckInStateEnum.CHECK_IN_GET_BOARDINGPASS, docVerificationStatus);
                }
            } else if (!isCheckedInFor(checkInApplicability, flightSegment)
                    && isIneligible(checkInApplicability, checkInApplicability.getPassengerDCSInformation())
                    && !isCheckInClosed(flightSegment)) {
                // Reached only when not checked in, both the response and the DCS data report
                // ineligible, and the time status is neither TOO_LATE nor CLOSED. If the response
                // has no DCS information, this branch is skipped.
                return new CheckInStatus(CheckInStateEnum.INELIGIBLE_FOR_CHECKIN, docVerificationStatus);
            } else if (isCheckedInFor(checkInApplicability, flightSegment)) {
                if (isTimaticNotOk(flightSegment)) {
                    return new CheckInStatus(CheckInStateEnum.BOARDING_PASS_OPTIONS, docVerificationStatus);
                } else if (!isMobileBoardingEligible(flightSegment)) {
                    return new CheckInStatus(CheckInStateEnum.BOARDING_PASS_OPTIONS, docVerificationStatus);
                } else if (isInfantIneligible(checkInApplicability, flightSegment)) {
                    return new CheckInStatus(CheckInStateEnum.BOARDING_PASS_OPTIONS, docVerificationStatus);
                } else if (isCheckInClosed(flightSegment)) {
                    return new CheckInStatus(CheckInStateEnum.CHECKIN_CLOSED, docVerificationStatus);
                } else if (!hasBoardingPassIssued(checkInApplicability)) {
                    return new CheckInStatus(CheckInStateEnum.GET_BOARDINGPASS, docVerificationStatus);
                } else {
                    return new CheckInStatus(CheckInStateEnum.GET_BOARDINGPASS, docVerificationStatus);
                }
            } else if (isCheckInClosed(flightSegment)) {
                if (isTimaticNotOk(flightSegment)) {
                    return new CheckInStatus(CheckInStateEnum.BOARDING_PASS_OPTIONS, docVerificationStatus);
                }
                return new CheckInStatus(CheckInStateEnum.CHECKIN_CLOSED, docVerificationStatus);
            } else {
                return new CheckInStatus(CheckInStateEnum.CHECK_IN_GET_BOARDINGPASS, docVerificationStatus);
            }
        } catch (Exception ex) {
            // Any failure is logged and reported as CHECK_IN_NOT_OPEN with no document status.
            ErrorLogger.logException(ex);
            return new CheckInStatus(CheckInStateEnum.CHECK_IN_NOT_OPEN, null);
        }
    }

    /**
     * True only when a response is cached and one of three cases holds. The first is checked in
     * with the mobile, route, infant and operator checks all passing. The second is the time
     * status TOO_LATE or CLOSED. The third is the time status OK without isIneligible. No
     * response, or any exception, gives false. Each helper re-reads the cache for the same
     * segment.
     */
    public static boolean hasCheckInAction(FlightSegment flightSegment) {
        try {
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.getApplicability(flightSegment);
            if (checkInApplicability != null) {
                if (isCheckedIn(flightSegment) && isMobileBoardingEligible(flightSegment) && isRouteEligible(flightSegment)
                        && !isInfantIneligibleForSegment(flightSegment) && flightSegment.isOperatedByGroupCarrier()) {
                    return true;
                } else if (isCheckInClosed(flightSegment)) {
                    return true;
                } else if (isCheckInTimeOk(flightSegment) && !isIneligible(checkInApplicability, checkInApplicability.getPassengerDCSInformation())) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    @Nullable
    public static String getSeatLabel(FlightSegment flightSegment, PassengerForMobileCheckIn passenger) {

        // An empty or null seat from getSeatDisplay becomes null.
        String result = getSeatDisplay(flightSegment, passenger);

        return TextUtils.isEmpty(result) ? null : result;
    }

    /**
     * Checks run in fixed priority: a saved check-in response, then ineligibility, then a printed
     * boarding pass, then acceptance, then closed timing. For example, an eligible passenger whose
     * DCS data shows accepted but not printed gets CHECKED_IN_NO_BOARDING_PASS. The closed-timing
     * test here is segment-level, not per passenger.
     */
    public static PassengerCheckInStatusEnum getPassengerCheckInStatus(FlightSegment flightSegment, PassengerForMobileCheckIn passenger) {
        if (CheckInHelper.hasCheckInResponse(flightSegment, passenger)) {
            return PassengerCheckInStatusEnum.BOARDING_PASS_SAVED;
        } else if (!isPassengerEligible(flightSegment, passenger)) {
            return PassengerCheckInStatusEnum.BOARDING_PASS_INELIGIBLE;
        } else if (hasBoardingPass(flightSegment, passenger)) {
            return PassengerCheckInStatusEnum.BOARDING_PASS_ISSUED;
        } else if (isPassengerCheckedIn(flightSegment, passenger)) {
            return PassengerCheckInStatusEnum.CHECKED_IN_NO_BOARDING_PASS;
        } else if (isCheckInClosed(flightSegment)) {
            return PassengerCheckInStatusEnum.CHECKIN_CLOSED;
        } else {
            return PassengerCheckInStatusEnum.NOT_CHECKED_IN;
        }
    }

    /**
     * Starts from the seat in the cached boarding pass details and replaces it with the response's
     * seat when that is non-empty. For example, details "12A" and response "14C" give "14C", while
     * an empty response seat keeps "12A". On an exception the value reached so far is returned, at
     * worst the empty string.
     */
    public static String getSeatDisplay(FlightSegment flightSegment, PassengerForMobileCheckIn passenger) {
        String result = "";
        try {
            MobileBoardingPassDetails boardingPassDetails = BoardingPassCache.getPassDetails(flightSegment, passenger);
            result = getSeatFromDetails(boardingPassDetails);
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = null;

            // A non-null passenger loads the response by first and last name; otherwise the
            // segment-level response is used.
            if (passenger != null)
                checkInApplicability = CheckinApplicabilityCache.loadApplicability(flightSegment,
                        passenger.getPassengerName().getFirstName(), passenger.getPassengerName().getLastName());
            else
                checkInApplicability = CheckinApplicabilityCache.getApplicability(flightSegment);
            String responseSeat = getSeatFromResponse(checkInApplicability);
            if (!TextUtils.isEmpty(responseSeat))
                result = responseSeat;
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return result;
    }

    /**
     * Joins row number and position only when both are non-empty, so "23" and "F" give "23F". A
     * missing part or null details yields the empty string, never null.
     */
    public static String getSeatFromDetails(MobileBoardingPassDetails boardingPassDetails) {
        String seat = "";
        if (boardingPassDetails != null && boardingPassDetails.getSeatReference() != null) {
            String seatNumber = boardingPassDetails.getSeatReference().getSeatRowNumber();
            String seatSuffix = boardingPassDetails.getSeatReference().getPosition();

            if (!StringUtils2.isNullOrEmpty(seatNumber) && !StringUtils2.isNullOrEmpty(seatSuffix))
                seat = seatNumber + seatSuffix;
        }
        return seat;
    }

    /**
     * Same joining rule as getSeatFromDetails, read through two nested seat references of the DCS
     * information. Any null link yields the empty string.
     */
    public static String getSeatFromResponse(CheckApplicabilityForMobileCheckinResponse checkInApplicability) {
        String seat = "";
        if (checkInApplicability != null && checkInApplicability.getPassengerDCSInformation() != null) {
            PassengerDCSInformation passengerDcsInformation = checkInApplicability.getPassengerDCSInformation();
            if (passengerDcsInformation.getSeatReference() != null && passengerDcsInformation.getSeatReference().getSeatReference() != null) {
                String seatNumber = passengerDcsInformation.getSeatReference().getSeatReference().getSeatRowNumber();
                String seatSuffix = passengerDcsInformation.getSeatReference().getSeatReference().getPosition();
                if (!StringUtils2.isNullOrEmpty(seatNumber) && !StringUtils2.isNullOrEmpty(seatSuffix))
                    seat = seatNumber + seatSuffix;
            }
        }
        return seat;
    }

    /**
     * Segment-level check-in test against the cached response, returning false on any exception.
     */
    public static boolean isCheckedIn(FlightSegment flightSegment) {
        try {
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.getApplicability(flightSegment);
            return isCheckedInFor(checkInApplicability, flightSegment);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * Per-passenger form of isCheckedInFor. It loads the response by the passenger's names, uses
     * DCS acceptance when present, and otherwise the passenger's eligibility. A null passenger
     * throws inside the try and gives false, as does missing data.
     */
    public static boolean isPassengerCheckedIn(FlightSegment flightSegment, PassengerForMobileCheckIn passenger) {
        try {
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.loadApplicability(flightSegment,
                    passenger.getPassengerName().getFirstName(), passenger.getPassengerName().getLastName());
            if (checkInApplicability != null && checkInApplicability.getPassengerDCSInformation() != null) {
                return checkInApplicability.getPassengerDCSInformation().isPassengerAccepted();
            } else {
                MobileCheckinEligibility eligibility = CheckInHelper.getEligibilityForPassenger(flightSegment, passenger);
                if (eligibility != null)
                    return eligibility.isCheckedIn();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * A null response is accepted and goes straight to the segment eligibility fallback. False is
     * returned when neither source exists or a lookup throws.
     */
    public static boolean isCheckedInFor(
            CheckApplicabilityForMobileCheckinResponse checkInApplicability, FlightSegment flightSegment) {
        try {
            if (checkInApplicability != null && checkInApplicability.getPassengerDCSInformation() != null) {
                return checkInApplicability.getPassengerDCSInformation().isPassengerAccepted();
            } else {
                MobileCheckinEligibility eligibility = CheckInHelper.getCheckinEligibility(flightSegment);
                if (eligibility != null)
                    return eligibility.isCheckedIn();
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * True only when the passenger's DCS information says the boarding pass was printed. There is
     * no eligibility fallback, so missing DCS data gives false.
     */
    public static boolean hasBoardingPass(FlightSegment flightSegment, PassengerForMobileCheckIn passenger) {
        try {
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.loadApplicability(flightSegment,
                    passenger.getPassengerName().getFirstName(), passenger.getPassengerName().getLastName());
            if (checkInApplicability != null && checkInApplicability.getPassengerDCSInformation() != null)
                return checkInApplicability.getPassengerDCSInformation().isBoardingPassPrinted();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * Response-level counterpart of hasBoardingPass, with the same printed-pass rule and false
     * default.
     */
    public static boolean hasBoardingPassIssued(CheckApplicabilityForMobileCheckinResponse checkInApplicability) {

        try {
            if (checkInApplicability != null && checkInApplicability.getPassengerDCSInformation() != null)
                return checkInApplicability.getPassengerDCSInformation().isBoardingPassPrinted();
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * True only for the OK time status. A missing response, details or status gives false.
     */
    public static boolean isCheckInTimeOk(FlightSegment flightSegment) {
        try {
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.getApplicability(flightSegment);
            if (hasCheckinTimeStatus(checkInApplicability, CheckinTimeStatus.OK))
                return true;

        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * Treats both TOO_LATE and CLOSED as closed; every other status, or no status, counts as not
     * closed.
     */
    public static boolean isCheckInClosed(FlightSegment flightSegment) {
        try {
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.getApplicability(flightSegment);
            return hasCheckinTimeStatus(checkInApplicability, CheckinTimeStatus.TOO_LATE) ||
                    hasCheckinTimeStatus(checkInApplicability, CheckinTimeStatus.CLOSED);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * Null-safe chain through the response, its flight applicability details and the time status,
     * where any null link gives false. The comparison uses equals, so a null timeStatus argument
     * never matches.
     */
    public static boolean hasCheckinTimeStatus(CheckApplicabilityForMobileCheckinResponse checkInApplicability, CheckinTimeStatus timeStatus) {
        return (checkInApplicability != null && checkInApplicability.getFlightApplicabilityDetails() != null && checkInApplicability.getFlightApplicabilityDetails().getCheckinTimeStatus() != null
                && checkInApplicability.getFlightApplicabilityDetails().getCheckinTimeStatus().equals(timeStatus));
    }

    /**
     * True only when CheckInHelper.isOlderThanTwoDays holds for the old segment and
     * isWithinDayOfSegment holds for the pair. The second check is skipped when the first is
     * false.
     */
    public static boolean isSameJourney(FlightSegment currentFlightSegment, FlightSegment oldFlightSegment) {
        boolean abortCheckin = CheckInHelper.isOlderThanTwoDays(oldFlightSegment);
        return abortCheckin && CheckInHelper.isWithinDayOfSegment(currentFlightSegment, oldFlightSegment);
    }

    public static boolean isMobileBoardingEligible(FlightSegment flightSegment) {
        // A null passenger makes isPassengerEligible use the segment-level
        // CheckInHelper.getCheckinEligibility.
        return isPassengerEligible(flightSegment, null);
    }

    /**
     * Defaults to true: only eligibility data whose isMobileBoardPassEligible is false makes the
     * result false, so missing data or an exception counts as eligible.
     * setIneligibleReasonForDisplay is called on any eligibility found before its flag is read.
     */
    public static boolean isPassengerEligible(FlightSegment flightSegment, PassengerForMobileCheckIn passenger) {
        try {
            MobileCheckinEligibility eligibility = null;
            if (passenger != null)
                eligibility = CheckInHelper.getEligibilityForPassenger(flightSegment, passenger);
            else
                eligibility = CheckInHelper.getCheckinEligibility(flightSegment);
            if (eligibility != null) {
                eligibility.setIneligibleReasonForDisplay();
                if (!eligibility.isMobileBoardPassEligible()) {
                    return false;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return true;
    }

    /**
     * Same default-true pattern as isPassengerEligible, keyed on isRouteIneligible of the
     * segment-level eligibility.
     */
    public static boolean isRouteEligible(FlightSegment flightSegment) {
        try {
            MobileCheckinEligibility eligibility = CheckInHelper.getCheckinEligibility(flightSegment);
            if (eligibility != null) {
                eligibility.setIneligibleReasonForDisplay();
                if (eligibility.isRouteIneligible()) {
                    return false;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return true;
    }

    /**
     * True only when AccountManager's status for the segment equals TIMATIC_NOT_OK; a null status
     * gives false.
     */
    public static boolean isTimaticNotOk(FlightSegment flightSegment) {
        return (AccountManager.getInstance().getTimaticStatus(flightSegment) != null &&
                AccountManager.getInstance().getTimaticStatus(flightSegment) != null &&
                AccountManager.getInstance().getTimaticStatus(flightSegment).equals(TimaticStatusEnum.TIMATIC_NOT_OK));
    }

    /**
     * getCheckInState and hasCheckInAction pass the response's own DCS information as the second
     * argument.
     */
    public static boolean isIneligible(
            CheckApplicabilityForMobileCheckinResponse checkInApplicability,
            PassengerDCSInformation passengerDcsInformation) {
        // The response must be non-null. Without DCS data the result is false. Returns true only
        // when the response is not applicable and the DCS data is not eligible.
        return (passengerDcsInformation != null && !checkInApplicability.isCheckinApplicable()
                && !passengerDcsInformation.isEligible());

    }

    /**
     * Cache-reading wrapper around isInfantIneligible that returns false on an exception.
     */
    public static boolean isInfantIneligibleForSegment(FlightSegment flightSegment) {
        try {
            CheckApplicabilityForMobileCheckinResponse checkInApplicability = CheckinApplicabilityCache.getApplicability(flightSegment);
            return isInfantIneligible(checkInApplicability, flightSegment);
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * DCS information decides when present. Otherwise the segment eligibility's isInfantIneligible
     * flag decides, after setIneligibleReasonForDisplay is called. Missing data or an exception
     * gives false, the opposite default to isPassengerEligible.
     */
    public static boolean isInfantIneligible(
            CheckApplicabilityForMobileCheckinResponse checkInApplicability, FlightSegment flightSegment) {
        try {
            if (checkInApplicability != null && checkInApplicability.getPassengerDCSInformation() != null)
                return checkInApplicability.getPassengerDCSInformation().isInfantIneligible();

            else {
                MobileCheckinEligibility eligibility = CheckInHelper.getCheckinEligibility(flightSegment);
                if (eligibility != null) {
                    eligibility.setIneligibleReasonForDisplay();
                    if (eligibility.isInfantIneligible()) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return false;
    }

    /**
     * Builds the title from the departure and arrival airport codes and the message from the
     * country codes. No and Yes labels go through StringUtils.toDisplayText. segment and context
     * must be non-null, since both are dereferenced outside any try.
     */
    public static void showFlightHubDialog(FlightSegment segment, final Context context) {
        String dialogTitle = context.getString(R.string.journey_from_to, segment.getDepartureAirportCode(), segment.getArrivalAirportCode());
        String dialogMessage = context.getString(R.string.next_segment_popup_message, segment.getDepartureCountryCode(), segment.getArrivalCountryCode());
        String buttonOneText = StringUtils.toDisplayText(context.getString(R.string.no));
        String buttonTwoText = StringUtils.toDisplayText(context.getString(R.string.yes));

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The intent carries the segment id and booking reference.
                    Intent intent = new Intent(context, FlightHubActivity.class);
                    intent.putExtra(IntentExtraEnum.FLIGHT_ID.key, segment.getSegmentId());
                    intent.putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, segment.getBookingReference());

                    RtadFlight rtadFlight = FlightManager.getInstance().getRtadFlight(segment);
                    // AUTO_PUSH is the negation of the isFirstLegValid test that getCheckInState
                    // maps to FLIGHT_CANCELLED, so it is true when no real-time flight exists.
                    intent.putExtra(IntentExtraEnum.AUTO_PUSH.key, !(rtadFlight != null && rtadFlight.isFirstLegValid()));

                    context.startActivity(intent);
                } catch (Exception ex) {
                    // A failure to build or start the activity is logged and swallowed.
                    ErrorLogger.logException(ex);
                }
            }

        };

        // null and the click listener are passed after the two button labels.
        LogoutDialogs.showDialogWithDismiss(context, dialogTitle, dialogMessage, buttonOneText, buttonTwoText, null, onClickListener);
    }

    /**
     * Resolves the component once from the application context, when this nested class is first
     * initialised. getCheckInState reads isLastStep and isCheckInOpen through it.
     */
    public static class ComponentHolder {
        public static final ComponentProvider component =
                ComponentFactory3.get(BritishAirwaysApplication.getInstance().getApplicationContext(),
                        ComponentProvider.class);

        public static ComponentProvider getComponent() {
            return component;
        }
    }

    /**
     * Gives access to the BookingPreferences that getCheckInState queries.
     */
    public interface ComponentProvider {

        BookingPreferences getComponent();
    }
}
