/*
 * Models a payment as one of four singleton states.
 */
package unnamed

sealed class PaymentState : SingletonBase() {
  object Idle : PaymentState()
  object Pending : PaymentState()
  object Failed : PaymentState()
  object Completed : PaymentState()
}
