/*
 * Builds the handler for one service interface method, parsing the request template before it
 * checks the generic return type. A return type that holds a type variable or wildcard is rejected
 * with a method error, and so is void. Any other type goes to HttpMethodHandler along with the
 * parsed template.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class ServiceMethodHandler<T> {

    public static <T> ServiceMethodHandler<T> parseAnnotations( RestClient client, Class<?> cls, Method method) {
        RequestTemplate requestFactory = RequestTemplate.parse( client, cls, method);
        Type resultType = method.getGenericReturnType();
        if (TypeChecks.hasUnresolvableType( resultType)) {
            throw TypeChecks.methodError( method, "Method return type must not include a type variable or wildcard: %s", resultType);
        } else if (resultType != Void.TYPE) {
            return HttpMethodHandler.parseAnnotations( client, method, requestFactory);
        } else {
            throw TypeChecks.methodError( method, "Service methods cannot return void.", new Object[0]);
        }
    }

    public abstract T invoke( Object obj, Object[] objArr);
}
