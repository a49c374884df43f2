/*
 * Holds a state code and name, stored in Room columns stateCode and stateName.
 */
package unnamed

import androidx.room.ColumnInfo

data class RouteState(
    @ColumnInfo(name = "stateCode")
    val code: String?,
    @ColumnInfo(name = "stateName")
    val name: String?,
)
