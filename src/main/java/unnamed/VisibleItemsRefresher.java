package unnamed;

/**
 * Told when the Avios discount selection changes, so the fare quote list can refresh the rows
 * that show it (the Avios header, the total price and the voucher row).
 */
public interface VisibleItemsRefresher {
    void refreshVisibleItems();
}
