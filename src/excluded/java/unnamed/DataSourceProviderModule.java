/*
 * Supplies the default config from ServiceFactory, passed through Preconditions.c.
 */
package unnamed;

public final class DataSourceProviderModule implements Factory {
    public static DateFormatter provideDataSource() {
        return Preconditions.c(ServiceFactory.INSTANCE.getDefaultConfig());
    }
}
