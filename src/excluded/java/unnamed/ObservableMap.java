/*
 * Applies a mapper function to each item of an upstream Observable before it reaches the
 * downstream. subscribeActual wraps the downstream observer in a MapSubscriber and subscribes that
 * to the source. In normal mode onNext maps and forwards each item; in fused mode the downstream
 * pulls items through poll, which maps them as they leave the queue.
 */
package unnamed;

public final class ObservableMap<T, U> extends UpstreamObservable<T, U> {
    public final MapFunction<? super T, ? extends U> mapper;

    public ObservableMap(Observable<T> source, MapFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Observer2<? super U> observer) {
            this.source.subscribe(new MapSubscriber<>(observer, this.mapper));
    }

    public static final class MapSubscriber<T, U> extends BaseFuseableObserver<T, U> {
        public final MapFunction<? super T, ? extends U> mapper;

        public MapSubscriber(Observer2<? super U> actual, MapFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // A nonzero sourceMode means the fused path: the item is not mapped here, a null
                // is passed on, and poll does the mapping.
                if (this.sourceMode != 0) {
                    this.downstream.onNext(null);
                } else {
                    U v;
                    try {
                        // A null from the mapper becomes a NullPointerException, which the catch
                        // routes to fail, so this branch never forwards a null item.
                        v = ObjectUtils.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
                    } catch (Throwable ex) {
                        this.fail(ex);
                        return;
                    }

                    this.downstream.onNext(v);
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            return this.requestFusionMode(mode);
        }

        @Override
        public U poll() throws Exception {
            T t = this.queueSubscription.poll();
            // A null from the queue means no item is ready and is returned as is; a non-null item
            // is mapped and null-checked exactly as in onNext.
            return t != null ? ObjectUtils.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
