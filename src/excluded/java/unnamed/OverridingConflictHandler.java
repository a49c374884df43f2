/*
 * Sends both inheritance and override conflicts from ConflictStrategy into one abstract
 * reportConflict call, so subclasses handle them alike.
 */
package unnamed;

public abstract class OverridingConflictHandler extends ConflictStrategy {
    @Override
    public void inheritanceConflict(Config first, Config second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        reportConflict(first, second);
    }

    @Override
    public void overrideConflict(Config fromSuper, Config fromCurrent) {
        Intrinsics.checkNotNullParameter(fromSuper, "fromSuper");
        Intrinsics.checkNotNullParameter(fromCurrent, "fromCurrent");
        reportConflict(fromSuper, fromCurrent);
    }

    /**
     * Receives the supertype or first member as first and the current or second member as second.
     */
    public abstract void reportConflict(Config first, Config second);
}
