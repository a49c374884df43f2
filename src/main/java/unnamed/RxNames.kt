package unnamed

/** The emitter that Completable.create hands to OAuthConfigurationCompletable. */
typealias OAuthEmitter = io.reactivex.CompletableEmitter

typealias ObservableStream<T> = io.reactivex.Observable<T>

typealias StreamSource<T> = io.reactivex.ObservableSource<T>

typealias StreamTransformer<Upstream, Downstream> = io.reactivex.ObservableTransformer<Upstream, Downstream>
