package unnamed;

/**
 * A traveler's baggage row: the checked and cabin bag counts.
 */
public class BaggageItem implements ListItem {

    private final int checkedBaggage;
    private final int cabinBaggage;

    public BaggageItem(int checkedBaggage, int cabinBaggage) {
        this.checkedBaggage = checkedBaggage;
        this.cabinBaggage = cabinBaggage;
    }

    public int getCheckedBaggage() {
        return checkedBaggage;
    }

    public int getCabinBaggage() {
        return cabinBaggage;
    }

    /**
     * After traveler 2, infant 3, journey element 4 and flight 5.
     */
    @Override
    public int getViewType() {
        return 6;
    }
}
