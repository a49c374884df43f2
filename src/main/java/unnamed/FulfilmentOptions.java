package unnamed;

/**
 * How a booking's tickets can be fulfilled: whether electronically.
 */
public class FulfilmentOptions {

    protected boolean efulfillable;

    public boolean isEfulfillable() {
        return efulfillable;
    }
}
