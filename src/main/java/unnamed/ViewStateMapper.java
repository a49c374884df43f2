/*
 * Turns a HeaderInterceptor into an OkHttp Interceptor via InterceptorModule and
 * OptionalWrapper.wrap.
 */
package unnamed;

import okhttp3.Interceptor;

public final class ViewStateMapper implements TypedSource {
   public static Interceptor fromModel(HeaderInterceptor s) {
      return OptionalWrapper.wrap(InterceptorModule.INSTANCE.provideInterceptor(s));
   }
}
