/*
 * Joins ValueSource2 and Subscription into one type and declares no members of its own.
 */
package unnamed;

public abstract interface ValueReceiver<T> extends ValueSource2<T>, Subscription{}
