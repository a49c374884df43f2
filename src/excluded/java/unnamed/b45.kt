/*
 * J0 closes N0's channel with the cause, and passes unclosed, unhandled causes to rx0.a; K0 closes
 * it normally.
 */
package unnamed

class b45<E>(
parentContext: kx0,
channel: ig0<E>
) : kg0<E>(parentContext, channel, true, true), c45<E> {
override fun J0(cause: Throwable, handled: Boolean) {
if (!N0().close(cause) && !handled) {
    rx0.a(context, cause)
}
}

override fun K0(value: m57) {
N0().close(null)
}

override fun isActive(): Boolean = super.isActive()
}
