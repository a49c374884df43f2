/*
 * Base class for holders of a single value, whose equality, hash and text all come from that
 * value; subclasses supply createType.
 */
package unnamed;

public abstract class ValueHolder<T> {
    public final T value;

    public abstract KotlinTypeWrapper createType(Declaration declaration);

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object thisValue = getValue();
        // Holders of any ValueHolder subclass compare equal when their values match, so two
        // different subclasses holding equal values are equal.
        ValueHolder otherHolder = other instanceof ValueHolder ? (ValueHolder) other : null;
        return otherHolder != null && Intrinsics.areEqual(thisValue, otherHolder.getValue());
    }

    @Override
    public int hashCode() {
        T thisValue = getValue();
        // A null value hashes to 0, and toString prints it as "null".
        if (thisValue != null) {
            return thisValue.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
