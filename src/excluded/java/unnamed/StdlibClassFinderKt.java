/*
 * Reads the module's finder stored under stdlibClassFinderKey and falls back to go0.a when the
 * module has none.
 */
package unnamed;

public final class StdlibClassFinderKt {
    public static final o14<bk6> stdlibClassFinderKey = new o14<>("StdlibClassFinder");

    public static final bk6 getStdlibClass(s14 $this$stdlibClass) {
        ir2.g($this$stdlibClass, "<this>");
        bk6 finder = $this$stdlibClass.j0(stdlibClassFinderKey);
        return finder == null ? go0.a : finder;
    }
}
