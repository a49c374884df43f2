/*
 * Each helper is static to Java through @JvmStatic; Boolean and Byte go through valueOf, which
 * returns cached instances, while the others call constructors.
 */
package unnamed

// Boxes primitive values into their java.lang wrapper objects.
public object Boxing {
    @JvmStatic
    public fun boxBoolean(primitive: Boolean): java.lang.Boolean = java.lang.Boolean.valueOf(primitive) as java.lang.Boolean
    /**
     * The constructor makes a new object on every call, so results are never identity-equal to
     * each other.
     */
    @JvmStatic
    public fun boxInt(primitive: Int): java.lang.Integer = java.lang.Integer(primitive)
    @JvmStatic
    public fun boxLong(primitive: Long): java.lang.Long = java.lang.Long(primitive)
    @JvmStatic
    public fun boxByte(primitive: Byte): java.lang.Byte = java.lang.Byte.valueOf(primitive) as java.lang.Byte
    @JvmStatic
    public fun boxChar(primitive: Char): java.lang.Character = java.lang.Character(primitive)
    @JvmStatic
    public fun boxFloat(primitive: Float): java.lang.Float = java.lang.Float(primitive)
}
