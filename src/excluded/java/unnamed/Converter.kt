/*
 * Creates a MutableChannel and wraps byte endpoints in adapter objects.
 */
package unnamed

fun createChannel(): bg6 = MutableChannel()

fun bg6.toChannelAdapter(): ByteSink = zd5(this)

fun ByteSource.toReceiverAdapter(): r60 = ReceiverAdapter(this)
