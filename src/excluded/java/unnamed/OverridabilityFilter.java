package unnamed;

/**
 * Functional interface to check if one data source can override another.
 */
public interface OverridabilityFilter {

    /**
     * Checks if one data source can override another
     * @param what data source that wants to override
     * @param from data source to override
     * @return true if the first one can override the second
     */
    boolean isOverridable(DataSource what, DataSource from);

    /**
     * A singleton. Always returns true.
     */
    final class AlwaysOverridable implements OverridabilityFilter {

        /**
         * Holds no state, so this single shared instance can be used everywhere.
         */
        public static final OverridabilityFilter.AlwaysOverridable INSTANCE = new OverridabilityFilter.AlwaysOverridable();

        @Override
        public boolean isOverridable(DataSource what, DataSource from) {
            // Null sources still throw here, even though the result never depends on them.
            Intrinsics.checkNotNullParameter(what, "what");
            Intrinsics.checkNotNullParameter(from, "from");
            return true;
        }
    }
}
