/*
 * Declares an abstract subclass of JsonCodecBase that adds no members.
 */
package unnamed

abstract class AbstractJsonCodec : JsonCodecBase() {
}
