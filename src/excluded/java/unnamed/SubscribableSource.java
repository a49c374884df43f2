package unnamed;

/**
 * The source/provider of items to be observed.
 *
 * @param <T> type of the items emitted by source
 */
public interface SubscribableSource<T> {
    /**
     * Subscribes the given observer to this source.
     *
     * @param observer the observer to receive the items
     */
    void subscribe(SubscribeObserver<? super T> observer);
}
