package unnamed;

/**
 * Told by a card form row when its fields change, so the host can re-check whether it may go on.
 */
public interface CardDetailsListener {
    void onChanged(boolean changed);
}
