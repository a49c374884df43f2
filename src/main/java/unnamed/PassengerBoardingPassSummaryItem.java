/*
 * A check-in list row for one passenger, holding the name, seat, check-in status and passenger
 * object. Its getters answer the row's questions: whether a seat exists and whether the boarding
 * pass is saved or resolved. getType returns 2.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;
import com.ba.mobile.enums.PassengerCheckInStatusEnum;

public class PassengerBoardingPassSummaryItem implements ListItem {

    public final String fullName;
    public final String seatNumber;
    public final PassengerForMobileCheckIn passenger;
    public final PassengerCheckInStatusEnum checkInStatus;

    /**
     * seatRow is stored as seatNumber; passing null marks the passenger as having no seat, as
     * hasSeatNumber reports.
     */
    public PassengerBoardingPassSummaryItem(String fullName, String seatRow, PassengerCheckInStatusEnum passengerCheckInStatusEnum, PassengerForMobileCheckIn passengerObj) {
        this.fullName = fullName;
        seatNumber = seatRow;
        checkInStatus = passengerCheckInStatusEnum;
        passenger = passengerObj;
    }

    public PassengerCheckInStatusEnum getCheckInStatus() {
        return checkInStatus;
    }

    public String getFullName() {
        return fullName;
    }

    public PassengerForMobileCheckIn getPassenger() {
        return passenger;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public boolean hasSeatNumber() {
        return seatNumber != null;
    }

    public boolean isBoardingPassSaved() {
        return checkInStatus == PassengerCheckInStatusEnum.BOARDING_PASS_SAVED;
    }

    /**
     * Resolved is broader than saved: an ineligible passenger also counts, because no boarding
     * pass is still to come.
     */
    public boolean isBoardingPassResolved() {
        return checkInStatus == PassengerCheckInStatusEnum.BOARDING_PASS_SAVED ||
                checkInStatus == PassengerCheckInStatusEnum.BOARDING_PASS_INELIGIBLE;
    }

    /**
     * ListItem's default getViewType calls getType, so both methods return 2 for this row.
     */
    @Override
    public int getType() {
        return 2;
    }

    @NonNull
    @Override
    public String toString() {
        // The full name is masked with *** so that logging the item does not print it; the seat
        // and status are shown as they are.
        return "PassengerBoardingPassSummaryItem{" +
                "fullName='***'" +
                ", seatNumber='" + seatNumber + '\'' +
                ", checkInStatus=" + checkInStatus +
                '}';
    }
}
