package unnamed;

public abstract class SlotBase {
    public final LabelProvider slotType;
    public final int index;

    /**
     * The marker argument is ignored. A count passed as an int is wrapped in a CountLabelProvider.
     */
    public SlotBase(int i, int i2, int marker) {
        this(i, i2);
    }

    public SlotBase(int i, LabelProvider labelProvider, int marker) {
        this(i, labelProvider);
    }

    public SlotBase(int i, int i2) {
        this(i, new CountLabelProvider(i2), 0);
    }

    public SlotBase(int i, LabelProvider labelProvider) {
        this.index = i;
        this.slotType = labelProvider;
    }
}
