package unnamed;

public final class ConfigModule implements ModuleProvider {

    public static HashingHelper provideConfig() {
        return OptionalWrapper.wrap(AnalyticsModule2.INSTANCE.createHashingHelper());
    }
}
