package unnamed

/** RxJava 2's types under the shrunk names that callers use. */
typealias pg4<T> = io.reactivex.Observable<T>

typealias vq0 = io.reactivex.Completable

typealias vg4<T> = io.reactivex.ObservableEmitter<T>

typealias fh1 = io.reactivex.disposables.Disposable

/** The emitter that Completable.create hands to OAuthConfigurationCompletable. */
typealias OAuthEmitter = io.reactivex.CompletableEmitter

typealias p72<T> = io.reactivex.Flowable<T>

typealias ObservableStream<T> = io.reactivex.Observable<T>

typealias StreamSource<T> = io.reactivex.ObservableSource<T>

typealias StreamTransformer<Upstream, Downstream> = io.reactivex.ObservableTransformer<Upstream, Downstream>
