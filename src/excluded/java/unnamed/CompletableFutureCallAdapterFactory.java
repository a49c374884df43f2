/*
 * Turns calls into CompletableFuture return values. The factory's a method reads the declared
 * return type and picks an adapter. CompletableFuture<ApiResult<T>> completes with the whole
 * response, while any other CompletableFuture<T> completes with the body or an HttpException. Each
 * adapter's b wraps the call in a CancellableFuture, passes a callback to call.r and returns the
 * future at once. The callback's a and b methods later complete that same future the caller holds.
 */
package unnamed;

import retrofit2.HttpException;

import retrofit2.Retrofit;
import android.annotation.TargetApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * CompletableFuture exists on Android only from API 24, which TargetApi records for the factory.
 */
@IgnoreJRERequirement
@TargetApi(24)
public final class CompletableFutureCallAdapterFactory extends CallAdapter.a {

    @IgnoreJRERequirement
    public static final class CancellableFuture<T> extends CompletableFuture<T> {
        /**
         * Kept so that cancel(true) can stop the request behind this future.
         */
        public final Call<?> call;

        public CancellableFuture(Call<?> call) {
            this.call = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // cancel(false) cancels only the future; the underlying call keeps running.
            if (mayInterruptIfRunning) {
                this.call.cancel();
            }
            // call.cancel runs even if the future has already finished; super.cancel then returns
            // false and leaves the completed value in place.
            return super.cancel(mayInterruptIfRunning);
        }
    }

    @IgnoreJRERequirement
    public static final class ResponseFutureAdapter<R> implements CallAdapter<R, CompletableFuture<ApiResult<R>>> {
        /**
         * For CompletableFuture<ApiResult<User>> this holds User, the argument of ApiResult, and
         * a() reports it.
         */
        public final Type responseType;

        public ResponseFutureAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type a() {
            return this.responseType;
        }

        @Override
        public CompletableFuture<ApiResult<R>> b(Call<R> call) {
            CompletableFuture<ApiResult<R>> future = new CancellableFuture(call);
            // The callback completes the same future returned here, so cancelling that future
            // reaches the call.
            call.r(new ResponseCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public class ResponseCallback implements Callback<R> {
            public final CompletableFuture<ApiResult<R>> future;

            public ResponseCallback(CompletableFuture<ApiResult<R>> future) {
                this.future = future;
            }

            @Override
            public void a(Call<R> call, ApiResult<R> response) {
                // Every response completes the future normally, whatever its status, so callers
                // inspect the ApiResult themselves.
                future.complete(response);
            }

            @Override
            public void b(Call<R> call, Throwable t) {
                // The throwable given to b is passed on as-is, without wrapping.
                future.completeExceptionally(t);
            }
        }
    }

    @IgnoreJRERequirement
    public static final class ResultFutureAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
        /**
         * For CompletableFuture<User> this holds User itself.
         */
        public final Type responseType;

        public ResultFutureAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type a() {
            return this.responseType;
        }

        @Override
        public CompletableFuture<R> b(Call<R> call) {
            CompletableFuture<R> future = new CancellableFuture(call);
            call.r(new BodyCallback(future));
            return future;
        }

        @IgnoreJRERequirement
        public class BodyCallback implements Callback<R> {
            public final CompletableFuture<R> future;

            public BodyCallback(CompletableFuture<R> future) {
                this.future = future;
            }

            @Override
            public void a(Call<R> call, ApiResult<R> response) {
                if (response.isSuccessful()) {
                    future.complete(response.body());
                } else {
                    // An unsuccessful response becomes an HttpException carrying it, so get() on
                    // the future throws an ExecutionException with that cause.
                    future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void b(Call<R> call, Throwable t) {
                future.completeExceptionally(t);
            }
        }
    }

    @Override
    public CallAdapter<?, ?> a(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null declines any return type not matched to CompletableFuture.
        if (CallAdapter.a.c(returnType) != CompletableFuture.class) {
            return null;
        }
        if (returnType instanceof ParameterizedType) {
            // For example, CompletableFuture<User> gives User here and goes to
            // ResultFutureAdapter. CompletableFuture<ApiResult<User>> gives ApiResult<User>, which
            // the next steps unwrap to User for ResponseFutureAdapter.
            Type observableType = CallAdapter.a.b(0, (ParameterizedType) returnType);
            // A CompletableFuture of anything other than ApiResult gets the body-only adapter.
            if (CallAdapter.a.c(observableType) != ApiResult.class) {
                return new ResultFutureAdapter(observableType);
            }
            // ApiResult must itself be parameterized; its argument becomes the adapter's response
            // type.
            if (observableType instanceof ParameterizedType) {
                return new ResponseFutureAdapter(CallAdapter.a.b(0, (ParameterizedType) observableType));
            }
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        // Raw CompletableFuture is rejected because no response type can be read from it.
        throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
    }
}
