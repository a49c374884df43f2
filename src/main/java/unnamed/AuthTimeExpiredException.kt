package unnamed

import com.auth0.android.provider.TokenValidationException

/**
 * Exception thrown when the Authentication Time (`auth_time`) claim in the ID token indicates that too
 * much time has passed since the last end-user authentication.
 *
 * @param nowInSeconds the current time in seconds
 * @param expInSeconds the last authentication time in seconds
 */
public class AuthTimeExpiredException public constructor(
    nowInSeconds: Long,
    expInSeconds: Long?,
) : TokenValidationException(buildMessage(nowInSeconds, expInSeconds)) {
    /**
     * Reports the superclass name rather than this class's name, followed by the message.
     */
    public override fun toString(): String {
        return javaClass.superclass.name + ": " + this.message
    }

    private companion object {
        private fun buildMessage(
            nowInSeconds: Long,
            expInSeconds: Long?,
        ): String {
            // A null expInSeconds is concatenated as the text "null".
            return "Authentication Time (auth_time) claim in the ID token indicates that too much time has passed " +
                "since the last end-user authentication. " + "Current time (" + nowInSeconds + ") is after last auth " +
                "at (" + expInSeconds + ")"
        }
    }
}
