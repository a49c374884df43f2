package unnamed;

public final class PaymentModule implements Factory {
    public static AwsErrorHandler provideDispatcher() {
        // Delegates to NetworkModule's companion on every call; no instance is kept here.
        return Preconditions.c(NetworkModule.Companion.createHttpLogger());
    }
}
