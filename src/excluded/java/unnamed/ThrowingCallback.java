/*
 * A callback that receives a BookingState and may throw any checked exception.
 */
package unnamed;

public interface ThrowingCallback {

    void invoke(BookingState bookingState) throws Exception;
}
