package unnamed

/**
 * The tree's Rx Observable: its operator classes (ImmediateValueSource, CacheObservable,
 * ObservableMap, ...) are RxJava 2's, so Observable2 is RxJava 2's Observable.
 */
typealias Observable2<T> = io.reactivex.Observable<T>
