/*
 * Holds one shared fully qualified name object for the experimental coroutines Continuation
 * interface, built once when the class loads.
 */
package unnamed;

public final class CoroutineClassIds {

    public static final FqNamePackage CONTINUATION_ID = new FqNamePackage("kotlin.coroutines.experimental.Continuation");

    public static final FqNamePackage getContinuationId() {
        return CONTINUATION_ID;
    }
}
