package unnamed;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public final class c81 {
    public static Constructor<MethodHandles.Lookup> a;

    @IgnoreJRERequirement
    public static Object a(Method method, Class<?> cls, Object obj, Object[] objArr) throws Throwable {
        Constructor<MethodHandles.Lookup> constructor = c81.a;
        if (constructor == null) {
            // The private Lookup(Class, int) constructor is cached after first use; mode -1 grants
            // every access bit.
            constructor = MethodHandles.Lookup.class.getDeclaredConstructor(new Class[]{Class.class, Integer.TYPE});
            constructor.setAccessible(true);
            c81.a = constructor;
        }
        return constructor.newInstance(new Object[]{cls, -1}).unreflectSpecial(method, cls).bindTo(obj).invokeWithArguments(objArr);
    }
}
