/*
 * Constant value that marks an error: its payload is the unit value, but getValue always throws
 * UnsupportedOperationException. The one subtype here carries a message and reports an
 * ERROR_CONSTANT_VALUE error type built from that message. The companion's createError builds that
 * subtype and rejects a null message.
 */
package unnamed;

public abstract class ErrorConstantValue extends ConstantValue<UnitValue> {
    public static final Companion Companion = new Companion(null);

    public ErrorConstantValue() {
        super(UnitValue.INSTANCE);
    }

    public static final class MessageErrorValue extends ErrorConstantValue {
        public final String message;

        public MessageErrorValue(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
            this.message = str;
        }

        @Override
        public ErrorType createType(Declaration declaration) {
            Intrinsics.checkNotNullParameter(declaration, "module");
            return ErrorTypes.createErrorType(ErrorTypeKind.ERROR_CONSTANT_VALUE, this.message);
        }

        @Override
        public String toString() {
            return this.message;
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ErrorConstantValue createError(String str) {
            Intrinsics.checkNotNullParameter(str, "message");
            return new MessageErrorValue(str);
        }
    }

    @Override
    public UnitValue getValue() {
        throw new UnsupportedOperationException();
    }
}
