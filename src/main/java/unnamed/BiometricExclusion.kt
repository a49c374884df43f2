/*
 * XStream maps this class to an "Exclusion" element with optional os, manufacturer and model
 * attributes. Instances compare by value over all three properties.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamAsAttribute

@XStreamAlias("Exclusion")
@StabilityInferred(parameters = 1)
class BiometricExclusion(

    @field:XStreamAlias("os")
    @field:XStreamAsAttribute
    val os: Int? = null,

    @field:XStreamAlias("manufacturer")
    @field:XStreamAsAttribute
    val manufacturer: String? = null,

    @field:XStreamAlias("model")
    @field:XStreamAsAttribute
    val model: String? = null
) {
    /**
     * Matches only another BiometricExclusion whose three properties are all equal, with null
     * equal to null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiometricExclusion) return false

        if (os != other.os) return false
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false

        return true
    }

    /**
     * Uses 31-based mixing with null counted as 0, so two all-null instances hash to 0 and stay
     * consistent with equals.
     */
    override fun hashCode(): Int {
        var result = os?.hashCode() ?: 0
        result = 31 * result + (manufacturer?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BiometricExclusion(os=$os, manufacturer=$manufacturer, model=$model)"
    }
}
