/*
 * Matches a value when it converts to a double that is at least one of the Number entries in
 * values. Entries of any other type are skipped.
 */
package unnamed;

public final class NumericAtLeastMatcher
        extends MapCondition {
    @Override
    public boolean matches(Object value) {
        // A null conversion means no match. Empty values also mean no match. Example: 5 against
        // values [10, 3] matches because 5 >= 3.
        Double numericValue = this.toDouble(value);
        if (numericValue == null) {
            return false;
        }
        for (Object obj : values) {
            if (!(obj instanceof Number) || !(numericValue.doubleValue() >= ((Number) obj).doubleValue())) continue;
            return true;
        }
        return false;
    }
}
