/*
 * Reports as a Boolean whether the card.io activity class can be loaded, so callers can check for
 * the optional library first; the shared INSTANCE takes no arguments.
 */
package unnamed;

import io.card.payment.CardIOActivity;

public final class CardIoPresenceCheck extends LambdaBase implements ZeroArgFunction {

    public static final CardIoPresenceCheck INSTANCE = new CardIoPresenceCheck();

    public CardIoPresenceCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        boolean present;
        try {
            // looks the class up without initialising it to see whether card.io is on the classpath
            ClassRef cls = ClassReflection.getKotlinClass(CardIOActivity.class);
            String className = cls.getLabel();
            NullChecks.checkNotNull(className);
            Class.forName(className, false, AppContexts.getJavaClass(cls).getClassLoader());
            present = true;
        } catch (NoClassDefFoundError | ClassNotFoundException ignored) {
            present = false;
        }
        return Boolean.valueOf(present);
    }
}
