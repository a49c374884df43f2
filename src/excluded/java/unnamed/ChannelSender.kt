/*
 * Extends ActiveJob with offering a value and closing with an error, both returning Boolean.
 */
package unnamed

internal interface ChannelSender<T> : ActiveJob<T> {
    fun offer(value: T): Boolean

    fun closeWithError(exception: Throwable): Boolean

}
