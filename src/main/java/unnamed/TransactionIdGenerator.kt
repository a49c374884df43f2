package unnamed

import java.util.UUID

/** The transaction ids that TransactionIdInterceptor sends: a new random UUID each. */
object TransactionIdGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
