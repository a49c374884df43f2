/*
 * A decoder that also exposes an optional provider payment source and payment method.
 */
package unnamed

interface PaymentSource : Decoder, CompositeDecoder {
  val providerPaymentSource: JsonCodec?

  fun getPaymentMethod(): JsonElement?
}
