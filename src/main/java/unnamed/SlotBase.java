/*
 * Base for slots that carry an index and a LabelProvider. A plain count is wrapped in a
 * CountLabelProvider, and the marker argument of the three-argument constructors is ignored.
 */
package unnamed;

public abstract class SlotBase {
    public final LabelProvider slotType;
    public final int index;

    public SlotBase(int index, int count, int marker) {
        this(index, count);
    }

    public SlotBase(int index, LabelProvider labelProvider, int marker) {
        this(index, labelProvider);
    }

    public SlotBase(int index, int count) {
        this(index, new CountLabelProvider(count), 0);
    }

    public SlotBase(int index, LabelProvider labelProvider) {
        this.index = index;
        this.slotType = labelProvider;
    }
}
