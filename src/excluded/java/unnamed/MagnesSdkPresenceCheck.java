/*
 * Checks at runtime whether the MagnesSDK class can be loaded, answering true or false instead of
 * letting a missing class throw.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import lib.android.paypal.com.magnessdk.MagnesSDK;

/* Reports whether the Magnes SDK class can be loaded at runtime. */
public final class MagnesSdkPresenceCheck extends Lambda implements Function0 {
    public static final MagnesSdkPresenceCheck INSTANCE = new MagnesSdkPresenceCheck();

    public MagnesSdkPresenceCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            KClass magnesClass = Reflection.b(MagnesSDK.class);
            String className = magnesClass.f();
            // Passing false loads the class without running its static initializers, so the check
            // itself has no side effects in the SDK.
            Class.forName(className, false, JvmClassMappingKt.b(magnesClass).getClassLoader());
            return true;
        } catch (NoClassDefFoundError unused) {
            return false;
        } catch (ClassNotFoundException unused2) {
            return false;
        }
    }
}
