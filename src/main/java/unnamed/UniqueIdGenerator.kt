package unnamed

import java.util.UUID

/**
 * A new random identifier on every call, such as the session id that check-in requests send as
 * their client transaction id.
 */
object UniqueIdGenerator {

    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString()
}
