/*
 * Object serializer for IntArray built on o35 with Int.w(): o gives an empty array, f passes the
 * value decoded at an index to the builder's e, and i wraps an existing array in op2.
 */
package unnamed

/**
 * Serializer for `IntArray` values.
 */
public object IntArrayPrimitiveSerializer : o35<Int, IntArray, op2>(Int.w()), TypedSerializer<IntArray> {
    override fun o(): IntArray = IntArray(0)
    override fun f(
        decoder: gt0,
        index: Int,
        builder: op2,
        checkIndex: Boolean
    ) {
        builder.e(decoder.h(descriptor, index))
    }
    override fun IntArray.i(): op2 = op2(this)
}
