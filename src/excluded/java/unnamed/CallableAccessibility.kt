/*
 * Reports whether every Java reflection member behind a callable is accessible. Which members it
 * checks depends on the callable's kind: field, getter, setter, method, dispatcher member or
 * constructor.
 */
package unnamed

import java.lang.reflect.AccessibleObject

fun Invokable<*>.isAccessible(): Boolean {
    // Branches are tried in order, so the first matching type wins. A member that is missing
    // counts as accessible through "?: true", so a callable with no Java members yields true. A
    // FunctionInfo needs its method, its dispatcher member and its constructor all accessible.
    // Unknown kinds throw UnsupportedOperationException.
    return when (this) {
        is MutableValueProperty<*> -> {
            (this.toJavaField()?.isAccessible() ?: true) &&
                    (this.toJavaGetter()?.isAccessible() ?: true) &&
                    (this.toJavaSetter()?.isAccessible() ?: true)
        }
        is KPropertyDescriptor<*> -> {
            (this.toJavaField()?.isAccessible() ?: true) &&
                    (this.toJavaGetter()?.isAccessible() ?: true)
        }
        is KPropertyDescriptor.PropertyGetter<*> -> {
            (this.property.toJavaField()?.isAccessible() ?: true) &&
                    (this.toJavaMethod()?.isAccessible() ?: true)
        }
        is MutableValueProperty.Setter<*> -> {
            (this.property.toJavaField()?.isAccessible() ?: true) &&
                    (this.toJavaMethod()?.isAccessible() ?: true)
        }
        is FunctionInfo<*> -> {
            (this.toJavaMethod()?.isAccessible() ?: true) &&
                    ((ReflectionUtils.getDispatcher(this)?.getJavaMember()?.const() as? AccessibleObject)
                        ?.isAccessible() ?: true) &&
                    (this.toJavaConstructor()?.isAccessible() ?: true)
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
