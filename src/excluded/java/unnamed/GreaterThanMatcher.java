/*
 * Matches when the input converts to a double strictly less than at least one numeric entry in
 * values; non-numeric entries are skipped.
 */
package unnamed;

public final class GreaterThanMatcher extends MapCondition {
    @Override
    public boolean matches(Object o) {
        // A null conversion means no match at all.
        Double number = toDouble(o);
        if (number != null) {
            for (Object value : values) {
                if ((value instanceof Number)) {
                    if (number < ((Number) value).doubleValue()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
