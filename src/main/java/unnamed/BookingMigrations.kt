/*
 * Decides which booking migrations still need to run, based on the stored bookings version.
 */
package unnamed

class BookingMigrations(
    private val migrations: LinkedHashSet<BookingsVersionStore>,
    private val versionReader: BookingsVersionStore.Reader2
) {
    fun getMigrationsForVersion(currentVersion: Int): LinkedHashSet<BookingsVersionStore> {
        // Works on a copy, which keeps the injected set unchanged and keeps its insertion order.
        // For example, at version 2 with migrations 1, 2 and 3, only 3 is returned.
        val list = migrations.clone() as LinkedHashSet<BookingsVersionStore>
        // Drops the migrations already covered by currentVersion
        list.removeAll { isMigrationApplicable(currentVersion, it) }
        return list

    }

    private fun isMigrationApplicable(currentVersion: Int, migration: BookingsVersionStore): Boolean {
        return currentVersion >= migration.version
    }

    fun needsMigration(): Boolean {
        // Returns true only while the stored version is below 1.
        return versionReader.getVersion() < 1
    }
}
