/*
 * Resolves a string by passing it to SecureCache.flushAndEncrypt unless c47.A returns true for it,
 * and it always reports ready.
 */
package unnamed;

public class LocalizedStringResolver implements StringResolver {
    @Override
    public String resolve(String value) {
        return !c47.A(value)
                ? SecureCache.getInstance().flushAndEncrypt(value)
                : value;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
