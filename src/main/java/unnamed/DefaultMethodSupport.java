/*
 * Calls an interface's default method on a proxy object, by building a full-access Lookup for the
 * declaring class and binding its special method handle to the proxy.
 */
package unnamed;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public final class DefaultMethodSupport {
    public static Constructor<MethodHandles.Lookup> lookupConstructor;

    @IgnoreJRERequirement
    public static Object invoke(Method method, Class<?> declaringClass, Object proxy, Object[] args) throws Throwable {
        Constructor<MethodHandles.Lookup> constructor = DefaultMethodSupport.lookupConstructor;
        if (constructor == null) {
            // The private Lookup(Class, int) constructor is cached after first use; mode -1 grants
            // every access bit.
            constructor = MethodHandles.Lookup.class.getDeclaredConstructor(new Class[]{Class.class, Integer.TYPE});
            constructor.setAccessible(true);
            DefaultMethodSupport.lookupConstructor = constructor;
        }
        // unreflectSpecial makes the call run the declaring interface's own method body rather
        // than dispatching back through the proxy; args are passed as the method's parameters
        // after the bound receiver.
        return constructor.newInstance(new Object[]{declaringClass, -1}).unreflectSpecial(method, declaringClass).bindTo(proxy).invokeWithArguments(args);
    }
}
