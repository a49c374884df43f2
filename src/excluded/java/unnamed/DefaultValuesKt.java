/*
 * Exposes FqNameHolder.INSTANCE.hideModuleSection as a static constant read once at class
 * initialization.
 */
package unnamed;

public final class DefaultValuesKt {
    public static final FqNamePackage defaultValue = FqNameHolder.INSTANCE.hideModuleSection;

    public static final FqNamePackage getDefaultValue() {
        return defaultValue;
    }
}
