/*
 * Retrofit call adapter factory that delivers asynchronous Call callbacks on a chosen Executor.
 * get accepts only return types whose raw type is Call and reads the response type from the first
 * type argument. It then returns an adapter that wraps each Call in ExecutorCallbackCall unless
 * the method carries SkipCallbackExecutor. The wrapper forwards every operation to the delegate
 * except enqueue, which hands the caller's callback to an ExecutorCallbackHandler that re-posts
 * results on the executor.
 */
package unnamed;

import okhttp3.Request;

import retrofit2.Retrofit;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;
    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }
    @SuppressWarnings("unchecked")
    @Override public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its next factory for return types that are not Call.
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> " + "or Call<? extends Foo>");
        }
        // For Call<? extends Foo> the upper bound Foo becomes the response type.
        final Type responseType = Utils.getParameterUpperBound(0, (ParameterizedType) returnType);
        // A null executor marks methods annotated SkipCallbackExecutor; adapt then returns the
        // call unwrapped, so callbacks arrive on whatever thread the delegate uses.
        final Executor executor = Utils.isAnnotationPresent(annotations, SkipCallbackExecutor.class)
                ? null 
                : callbackExecutor;
        return new CallAdapter<Object, Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override public Call<Object> adapt(Call<Object> call) {
                return executor == null
                        ? call 
                        : new ExecutorCallbackCall<>(executor, call);
            }
        };
    }

    public static final class ExecutorCallbackCall<T> implements Call<T> {
        public final Executor callbackExecutor;
        public final Call<T> delegate;
        public ExecutorCallbackCall(Executor callbackExecutor, Call<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        /**
         * The delegate is cloned too, so the copy gets its own underlying call while keeping the
         * same executor.
         */
        @Override public Call<T> clone() {
            return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public ApiResult<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override public void enqueue(final Callback<T> callback) {
            Objects.requireNonNull(callback, "callback == null");

            delegate.enqueue(new ExecutorCallbackHandler(this, callback));
        }
    }
}
