/*
 * Name value whose title is optional while first and last names are required.
 */
package unnamed

data class PersonName(
    val title: String?,
    val firstName: String,
    val lastName: String
)
