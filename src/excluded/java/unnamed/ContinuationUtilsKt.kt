/*
 * Adds two inline extension shorthands that pass the receiver channel, with the given cause or
 * element, to ChannelCancellation.cancelConsumed and ChannelSending.resumeUndispatched.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

@Suppress("NOTHING_TO_INLINE")
inline internal fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) = ChannelCancellation.cancelConsumed(this, cause)

@Suppress("NOTHING_TO_INLINE")
inline internal fun <E> SendChannel<E>.resumeUndispatched(element: E): Any? = ChannelSending.resumeUndispatched(this, element)
