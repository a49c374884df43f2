/*
 * Supplies LocalDateTime values by wrapping AppModule.Companion.localDateTimeSource() with
 * OptionalWrapper.c on each call.
 */
package unnamed;

import java.time.LocalDateTime;

public final class LocalDateTimeProvider implements TypedSource {
    public static ZeroArgFunction<LocalDateTime> currentDateTime() {
        return OptionalWrapper.c(AppModule.Companion.localDateTimeSource());
    }
}
