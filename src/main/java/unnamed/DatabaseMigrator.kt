/*
 * Applies pending database migrations: an evaluator built from the known migrations and the
 * version reader decides whether migration is needed and which migrations fit the local version,
 * and a runner built on the version writer applies them. The factory builds an instance with the
 * default evaluator and runner.
 */
package unnamed

import java.util.LinkedHashSet

class DatabaseMigrator(
        migrations: LinkedHashSet<BookingsVersionStore>,
        private val versionWriter: BookingsVersionStore.Writer2,
        private val versionReader: BookingsVersionStore.Reader2,
        private val migrationEvaluator: BookingMigrations = BookingMigrations(migrations, versionReader),
        private val migrationRunner: MigrationRunner = MigrationRunner(versionWriter)
    ) {

    @Throws(CloneNotSupportedException::class)
    fun migrate() {
        // When no migration is needed, the local version is not read and nothing runs.
        if (migrationEvaluator.needsMigration()) {
            val localVersion = versionReader.getVersion()
            // A LinkedHashSet keeps insertion order, so the runner receives migrations in the
            // order the evaluator added them.
            val migrations: LinkedHashSet<BookingsVersionStore> = migrationEvaluator.getMigrationsForVersion(localVersion)
            migrationRunner.runMigrations(migrations)
        }
    }

    companion object Factory {

        @JvmStatic
        fun create(
            migrations: LinkedHashSet<BookingsVersionStore>,
            versionWriter: BookingsVersionStore.Writer2,
            versionReader: BookingsVersionStore.Reader2,
        ): DatabaseMigrator {
            return DatabaseMigrator(
                migrations = migrations,
                versionWriter = versionWriter,
                versionReader = versionReader
            )
        }
    }
}
