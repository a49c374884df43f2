/*
 * Self-typed base whose subclasses add and subtract same-typed values and report their Kotlin
 * class.
 */
package unnamed;

import kotlin.reflect.KClass;

public abstract class Quantity<T extends Quantity<? extends T>> {
    public abstract T add(T category);

    public abstract KClass<? extends T> classOf();

    public abstract T subtract(T category);
}
