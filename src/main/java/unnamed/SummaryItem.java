package unnamed;

/**
 * A row of the check-in summary list: its heading, its flights, or one of its travelers.
 */
public interface SummaryItem {
}
