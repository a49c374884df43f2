/*
 * Zero-argument function that reports whether the Melrivel payment SDK class can be loaded at
 * runtime, yielding true when the lookup succeeds and false otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import ch.melrivel.payment.sdk.Melrivel;

public final class MelrivelAvailabilityCheck extends Lambda implements Function0 {
    public static final MelrivelAvailabilityCheck instance = new MelrivelAvailabilityCheck();

    public MelrivelAvailabilityCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        try {
            KClass melrivelClass = Reflection.b(Melrivel.class);
            String label = melrivelClass.f();
            Intrinsics.d(label);
            // Passing false only locates the class without running its static initializers.
            Class.forName(label, false, JvmClassMappingKt.b(melrivelClass).getClassLoader());
            return true;
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            return false;
        }
    }
}
