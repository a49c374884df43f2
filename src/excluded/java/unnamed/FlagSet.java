/*
 * Abstract int flag mask with two singleton variants: AllFlags returns a mask fixed once from
 * KindFilter, and NoFlags returns 0. toString gives the concrete class's simple name.
 */
package unnamed;

public abstract class FlagSet {
    public abstract int getFlags();

    @Override
    public String toString() {
        String simpleName = this.getClass().getSimpleName();
        return simpleName;
    }

    public static final class AllFlags extends FlagSet {
        public static final AllFlags INSTANCE = new AllFlags();
        /**
         * The full mask with the bits of both excluded masks cleared.
         */
        public static final int FLAGS = KindFilter.Companion.getFullMask()
                & ~(KindFilter.Companion.getExcludedMask() | KindFilter.Companion.getOtherExcludedMask());

        @Override
        public int getFlags() {
            return FLAGS;
        }
    }

    public static final class NoFlags extends FlagSet {
        public static final NoFlags INSTANCE = new NoFlags();

        @Override
        public int getFlags() {
            return 0;
        }
    }

}
