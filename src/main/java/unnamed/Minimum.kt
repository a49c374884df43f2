/*
 * Value class for a minimum made of a unit, a unit type and an optional value; equals compares all
 * three fields and hashCode combines the same fields, hashing a null value as 0.
 */
package unnamed

class Minimum(
    val unit: String,
    val unitType: Int,
    val value: Double?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Minimum) return false

        if (unit != other.unit) return false
        if (unitType != other.unitType) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = unit.hashCode()
        result = 31 * result + unitType.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Minimum(unit=$unit, unitType=$unitType, value=$value)"
    }
}
