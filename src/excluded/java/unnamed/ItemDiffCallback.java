/*
 * Compares an old and a new list of ListItem for DiffUtil, using each item's integer type to
 * choose how two rows are matched. Type 0 rows are headings, type 1 rows are flight summaries and
 * type 2 rows are passenger boarding-pass rows; the casts in both comparisons rely on that
 * mapping. DiffUtil calls areItemsTheSame first and calls areContentsTheSame only for pairs it
 * matched, so both items there share a type.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public class ItemDiffCallback extends DiffUtil.Callback {

    public List<ListItem> oldItems;
    public List<ListItem> newItems;

    public ItemDiffCallback(List<ListItem> oldItems, List<ListItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so a diff from null to a list reports every new row as
        // inserted.
        return oldItems == null ? 0 : oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldItem = oldItems.get(oldItemPosition);
        ListItem newItem = newItems.get(newItemPosition);
        if (oldItem.getType() != newItem.getType()) {
            return false;
        }
        // Passenger rows are matched by full name. Headings and flight summaries of the same type
        // always match, so changes to them show as content updates rather than moves.
        if (oldItem.getType() == 2) {
            return ((PassengerBoardingPassSummaryItem) oldItem).getFullName().equals(((PassengerBoardingPassSummaryItem) newItem).getFullName());
        }
        return true;

    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldItem = oldItems.get(oldItemPosition);
        ListItem newItem = newItems.get(newItemPosition);

        switch (oldItem.getType()) {
            case 0:
                HeadingItem oldHeadingItem = (HeadingItem) oldItem;
                HeadingItem newHeadingItem = (HeadingItem) newItem;
                return oldHeadingItem.getHeading().equals(newHeadingItem.getHeading());
            case 1:
                FlightSummary oldFlightSummary = (FlightSummary) oldItem;
                FlightSummary newFlightSummary = (FlightSummary) newItem;
                String oldCabinName = oldFlightSummary.getCabinName();
                String newCabinName = newFlightSummary.getCabinName();
                // Cabin names match when both are equal or both are null; a null on only one side
                // counts as a change.
                boolean isCabinNameEqual = (oldCabinName != null && newCabinName != null && oldCabinName.equals(newCabinName)) || (oldCabinName == null && newCabinName == null);
                return isCabinNameEqual && oldFlightSummary.getTitle().equals(newFlightSummary.getTitle()) && oldFlightSummary.getSubtitle().equals(newFlightSummary.getSubtitle());
            case 2:
                PassengerBoardingPassSummaryItem oldPassengerBoarding = (PassengerBoardingPassSummaryItem) oldItem;
                PassengerBoardingPassSummaryItem newPassengerBoarding = (PassengerBoardingPassSummaryItem) newItem;
                return oldPassengerBoarding.getFullName().equals(newPassengerBoarding.getFullName()) && Objects.equals(oldPassengerBoarding.getSeatNumber(), newPassengerBoarding.getSeatNumber()) && oldPassengerBoarding.getCheckInStatus() == newPassengerBoarding.getCheckInStatus();
            // Unknown types never count as unchanged, so DiffUtil always rebinds them.
            default:
                return false;
        }

    }
}
