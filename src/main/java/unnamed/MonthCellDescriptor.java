/*
 * Describes one day cell in a month calendar: its date, an int value, flags for current month,
 * today, selectability, selection and highlight, and a SegmentPosition rangeState. Date, value and
 * the current-month, today and selectable flags are fixed at construction. isSelected and
 * rangeState change through setters, and isHighlighted is a public non-final field with no setter.
 */
package unnamed;

import java.util.Date;

public class MonthCellDescriptor {
    public final Date date;
    public final boolean isCurrentMonth;
    public boolean isHighlighted;
    public final boolean isSelectable;
    public boolean isSelected;
    public final boolean isToday;
    public SegmentPosition rangeState;
    public final int value;

    /**
     * Argument order is not the field order: isSelected comes before isToday, and isHighlighted
     * before value, so boolean arguments are easy to swap by mistake.
     */
    public MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable, boolean isSelected, boolean isToday, boolean isHighlighted, int value, SegmentPosition rangeState) {
        this.date = date;
        this.isCurrentMonth = isCurrentMonth;
        this.isSelectable = isSelectable;
        this.isHighlighted = isHighlighted;
        this.isSelected = isSelected;
        this.isToday = isToday;
        this.value = value;
        this.rangeState = rangeState;
    }

    public Date getDate() {
        return this.date;
    }

    public SegmentPosition getRangeState() {
        return this.rangeState;
    }

    public int getValue() {
        return this.value;
    }

    public boolean isCurrentMonth() {
        return this.isCurrentMonth;
    }

    public boolean isHighlighted() {
        return this.isHighlighted;
    }

    public boolean isSelectable() {
        return this.isSelectable;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public boolean isToday() {
        return this.isToday;
    }

    public void setRangeState(SegmentPosition rangeState) {
        this.rangeState = rangeState;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Lists every field, including the mutable selection, highlight and range state, reflecting
     * their current values.
     */
    @Override
    public String toString() {
        return "MonthCellDescriptor{date=" + this.date + ", value=" + this.value + ", isCurrentMonth=" + this.isCurrentMonth + ", isSelected=" + this.isSelected + ", isToday=" + this.isToday + ", isSelectable=" + this.isSelectable + ", isHighlighted=" + this.isHighlighted + ", rangeState=" + this.rangeState + '}';
    }
}
