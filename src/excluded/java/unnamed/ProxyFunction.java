/*
 * Adapts a one-argument function call to MyBookingsHandler.openMyBookings, casting the argument to
 * Name2 and passing the held handler.
 */
package unnamed;

public class ProxyFunction implements function1 {
    public final MyBookingsHandler target;

    public ProxyFunction(MyBookingsHandler outer) {
        this.target = outer;
    }
    @Override
    public Object invoke(Object model) {
        return MyBookingsHandler.openMyBookings(target, (Name2) model);
    }
}
