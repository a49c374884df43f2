/*
 * Describes an item's direct and refundable flags and its TrackedFlightsMarker type.
 */
package unnamed;

public interface ItemTypeInfo extends ClassDataProvider {

    boolean isDirect();

    boolean isRefundable();

    TrackedFlightsMarker getType();
}
