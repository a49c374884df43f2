/*
 * Maps a string value to a program; fromValue returns null for unknown or null input.
 */
package unnamed

enum class LoyaltyProgram(@get:JvmName("value") val value: String) {

	AVIOS("AVIOS"),;

	companion object {
		@JvmStatic
		fun fromValue(v: String?): LoyaltyProgram? = values().find { it.value == v }
	}
}
