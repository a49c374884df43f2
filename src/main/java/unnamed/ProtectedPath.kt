package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.net.URI

/**
 * One URL path that needs the signed-in customer's session, as stored in protected_path_database
 * (the path is kept as text through UriTypeConverters).
 */
@Entity(tableName = "protected_path_database")
data class ProtectedPath(
    @PrimaryKey val path: URI,
)
