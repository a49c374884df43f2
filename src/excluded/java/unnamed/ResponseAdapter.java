/*
 * Adapts a call into a reactive result shaped by the constructor flags. adapt builds the source in
 * three stages: a CacheObservable or SyncObservable over the call, an optional wrapper, and an
 * optional scheduler. It then picks one output form.
 */
package unnamed;

import java.lang.reflect.Type;

public final class ResponseAdapter<R> implements CallAdapter<R, Object> {
    public final boolean isAsync;
    public final boolean isDirect;
    public final boolean isSingle;
    public final boolean isVoid;
    public final boolean returnsMissingOnEmpty;
    public final Scheduler scheduler;
    public final Type responseType;
    public final boolean wrapsOptional;
    public final boolean wrapsSafe;

    public ResponseAdapter(Type responseType, Scheduler scheduler, boolean isAsync, boolean wrapsOptional, boolean wrapsSafe, boolean returnsMissingOnEmpty, boolean isSingle, boolean isDirect, boolean isVoid) {
        this.responseType = responseType;
        this.scheduler = scheduler;
        this.isAsync = isAsync;
        this.wrapsOptional = wrapsOptional;
        this.wrapsSafe = wrapsSafe;
        this.returnsMissingOnEmpty = returnsMissingOnEmpty;
        this.isSingle = isSingle;
        this.isDirect = isDirect;
        this.isVoid = isVoid;
    }

    @Override
    public Type getResponseType() {
        return this.responseType;
    }

    @Override
    public Object adapt(Call<R> call) {
        RxObservable callObservable;
        RxObservable wrappedObservable;
        RxObservable source;
        Scheduler scheduler = this.scheduler;
        // isAsync selects CacheObservable; otherwise SyncObservable is used.
        if (this.isAsync) {
            callObservable = new CacheObservable<>(call);
        } else {
            callObservable = new SyncObservable<>(call);
        }
        // wrapsOptional wins over wrapsSafe when both are set. With neither set, the bare call
        // observable is used.
        if (this.wrapsOptional) {
            wrappedObservable = new OptionalObservable<>(callObservable);
        } else if (this.wrapsSafe) {
            wrappedObservable = new SafeObservable<>(callObservable);
        } else {
            wrappedObservable = callObservable;
        }
        // A null scheduler leaves the source unscheduled.
        if (scheduler != null) {
            source = wrappedObservable.scheduleOn(scheduler);
        } else {
            source = wrappedObservable;
        }
        // The output flags are tested in a fixed order and the first true one decides. For
        // example, with isSingle and isVoid both true, adapt returns toSingle. With no flag set,
        // the source goes through RxPlugins.wrap.
        if (this.returnsMissingOnEmpty) {
            return source.onEmptyReturn(EmptyStrategy.MISSING);
        }
        if (this.isSingle) {
            return source.toSingle();
        }
        if (this.isDirect) {
            return source.toDirect();
        }
        if (this.isVoid) {
            return source.toVoid();
        }
        return RxPlugins.wrap(source);
    }
}
