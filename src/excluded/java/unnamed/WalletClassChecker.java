/*
 * Reports, as a Boolean from a shared no-argument function, whether the Wallet class can be loaded
 * at runtime.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.wallet.Wallet;

public final class WalletClassChecker extends Lambda implements Function0 {
    public static final WalletClassChecker INSTANCE = new WalletClassChecker();

    public WalletClassChecker() {
        super(0);
    }

    public final Object invoke() {
        boolean z = false;
        try {
            KClass kotlinClass = Reflection.b(Wallet.class);
            String className = kotlinClass.f();
            Intrinsics.d(className);
            ClassLoader classLoader = JvmClassMappingKt.b(kotlinClass).getClassLoader();
            // Passing false loads the class without initialising it; if the class is missing,
            // either error is caught and z stays false.
            Class.forName(className, false, classLoader);
            z = true;
        } catch (NoClassDefFoundError | ClassNotFoundException th) {
            // Wallet classes are not available
        }
        return z;
    }
}
