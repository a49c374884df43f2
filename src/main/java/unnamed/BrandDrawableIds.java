package unnamed;

/**
 * Holds drawables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class BrandDrawableIds {
    public static int dl_speedmarque = R.drawable.dl_speedmarque;

    private BrandDrawableIds() {
    }
}
