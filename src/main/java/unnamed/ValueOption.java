/*
 * A plain holder for an option's id, label, minimum, maximum and step counts and sort order, all
 * public and mutable.
 */
package unnamed;

public class ValueOption {

    /**
     * The constructor takes these in a different order from this declaration: id, label, minimum,
     * maximum, step and sort order.
     */
    public int id, minCount, maxCount, stepCount, sortOrder;
    public String label;

    public ValueOption(int id, String label, int minCount, int maxCount, int stepCount, int sortOrder) {
        this.id = id;
        this.label = label;
        this.minCount = minCount;
        this.maxCount = maxCount;
        this.stepCount = stepCount;
        this.sortOrder = sortOrder;
    }

    public int getId() {
        return id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getLabel() {
        return label;
    }
}
