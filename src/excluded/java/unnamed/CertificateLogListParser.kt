/*
 * Turns a V3 certificate-transparency log list in JSON into a LogListResult. parseLogList decodes
 * the text, then buildLogList flattens every operator's logs into LogServer entries, each carrying
 * the decoded public key and the operator name. A decode failure or the first unreadable key ends
 * the whole parse with an Invalid result, so a Success never holds a partial list.
 */
package unnamed

import com.appmattus.certificatetransparency.internal.loglist.model.v3.LogListV3
import com.appmattus.certificatetransparency.internal.loglist.model.v3.State
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.time.Instant

/**
 * A Parser used to parse a log list in V3
 */
internal class CertificateLogListParser : LogListParser {

    companion object {
        /**
         * JSON fields that the model does not declare are skipped instead of failing the decode.
         */
        private val json = kotlinx.serialization.json.Json { ignoreUnknownKeys = true }
    }

    override fun parseLogList(logListJson: String): LogListResult {
        val logList = try {
            json.decodeFromString(LogListV3.serializer(), logListJson)
        } catch (e: kotlinx.serialization.SerializationException) {
            return LogListResult.Invalid.UnparsableLogListResult(e)
        }

        return buildLogList(logList)
    }

    private fun buildLogList(logList: LogListV3): LogListResult {
        val list = logList.operators.map { operator ->
            operator.logs.filterNot {
                // Logs with no state, or a pending or rejected state, are left out of the result
                // entirely.
                it.state == null || it.state is State.Pending || it.state is State.Rejected
            }.map { log ->
                val keyBytes = Base64.decode(log.key)
                // Only retired and read-only logs get a timestamp; every other kept state yields
                // null.
                val timestamp: Instant? = when (val state = log.state) {
                    is State.Retired -> state.timestamp
                    is State.ReadOnly -> state.timestamp
                    else -> null
                }

                LogServer(
                        publicKey = try {
                            PublicKeyFactory.fromByteArray(keyBytes)
                        } catch (e: InvalidKeySpecException) {
                            // Because map is inline, these returns leave buildLogList itself, so
                            // one bad key discards the whole list.
                            return LogListResult.Invalid.UnparsableLogKey(e, log.key)
                        } catch (e: NoSuchAlgorithmException) {
                            return LogListResult.Invalid.UnparsableLogKey(e, log.key)
                        } catch (e: IllegalArgumentException) {
                            return LogListResult.Invalid.UnparsableLogKey(e, log.key)
                        },
                        retiredTimestamp = timestamp,
                        operatorName = operator.name,
                        listOfPreviousOperators = log.listOfPreviousOperators?.map { previousOperator ->
                            PreviousLogOperator(
                                    name = previousOperator.name,
                                    endDate = previousOperator.endDate
                            )
                        } ?: emptyList()
                )
            }
        }.flatten()

        return LogListResult.Valid.Success(logList.logListTimestamp, list)
    }
}
