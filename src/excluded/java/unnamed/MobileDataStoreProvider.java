/*
 * Builds a mobile store from the given source through its module.
 */
package unnamed;

public final class MobileDataStoreProvider implements c75 {
    public static MobileStore provideMobileStore(MobileStoreSource source) {
        return z05.c(MobileStoreModule.instance.provide(source));
    }
}
