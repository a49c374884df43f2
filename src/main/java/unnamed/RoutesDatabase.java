package unnamed;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The Room database of the downloaded routes (routesTable); RoutesDatabase_Impl is the concrete
 * subclass that Room.databaseBuilder builds.
 */
@Database(entities = {RouteAirport.class}, version = 1, exportSchema = false)
public abstract class RoutesDatabase extends RoomDatabase {

    public abstract RoutesDao getRoutesDao();
}
