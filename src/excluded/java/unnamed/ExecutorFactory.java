/*
 * The base variant returns only a DefaultCallAdapterFactory bound to the given executor and no
 * converter factories; the API level 24 subclass overrides both to put
 * CompletableFutureCallAdapterFactory ahead of the default one and to add an
 * OptionalConverterFactory.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** Provides the default call adapter and converter factories. */
public class ExecutorFactory {
    public List<? extends CallAdapter.Factory> createInterceptors(final Executor executor) {
        return Collections.<CallAdapter.Factory>singletonList(new DefaultCallAdapterFactory(executor));
    }

    public List<? extends Converter.Factory> createAdapters() {
        return Collections.emptyList();
    }

    @TargetApi(24)
    public static final class ApiLevel24Factory extends ExecutorFactory {
        @Override
        public List<? extends CallAdapter.Factory> createInterceptors(final Executor executor) {
            // Order is kept as listed: the completable-future factory comes first and the
            // executor-bound default second.
            return Arrays.asList(new CallAdapter.Factory[]{new CompletableFutureCallAdapterFactory(), new DefaultCallAdapterFactory(executor)});
        }

        @Override
        public List<? extends Converter.Factory> createAdapters() {
            return Collections.singletonList(new OptionalConverterFactory());
        }
    }
}
