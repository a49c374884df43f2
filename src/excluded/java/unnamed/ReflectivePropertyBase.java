/*
 * An abstract mutable property reference. Its getter, setter and delegate all come from the object
 * returned by getReflected, which computeReflected builds through Reflection.mutableProperty0.
 * invoke with no arguments returns get().
 */
package unnamed;

public abstract class ReflectivePropertyBase extends MutablePropertyReference implements WritableProperty {
    public ReflectivePropertyBase() {
        super();
    }

    @Override
    public DelegatedProperty.DelegatedPropertyGetter getGetter() {
        return ((WritableProperty) getReflected()).getGetter();
    }

    @Override
    public WritableProperty.PropertySetter getSetter() {
        return ((WritableProperty) getReflected()).getSetter();
    }

    public ReflectivePropertyBase(Object obj) {
        super(obj);
    }

    /**
     * Every constructor only passes its arguments on to MutablePropertyReference.
     */
    public ReflectivePropertyBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public Invokable computeReflected() {
        return Reflection.mutableProperty0(this);
    }

    @Override
    public Object getDelegate() {
        return ((WritableProperty) getReflected()).getDelegate();
    }

    @Override
    public Object invoke() {
        return get();
    }
}
