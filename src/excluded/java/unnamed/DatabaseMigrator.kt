package unnamed

import java.util.LinkedHashSet

class DatabaseMigrator(
        migrations: LinkedHashSet<BookingMigration>,
        private val versionWriter: BookingMigration.Writer2,
        private val versionReader: BookingMigration.Reader2,
        private val migrationEvaluator: BookingMigrations = BookingMigrations(migrations, versionReader),
        private val migrationRunner: MigrationRunner = MigrationRunner(versionWriter)
    ) {

    @Throws(CloneNotSupportedException::class)
    fun migrate() {
        // When no migration is needed, nothing is read or written.
        if (migrationEvaluator.needsMigration()) {
            val localVersion = versionReader.getVersion()
            // The local version is read only after a migration is known to be needed;
            // LinkedHashSet keeps the order the runner receives.
            val migrations: LinkedHashSet<BookingMigration> = migrationEvaluator.getMigrationsForVersion(localVersion)
            migrationRunner.runMigrations(migrations)
        }
    }

    companion object Factory {

        /**
         * Callable statically from Java; the evaluator and runner get their defaults from these
         * arguments.
         */
        @JvmStatic
        fun create(
            migrations: LinkedHashSet<BookingMigration>,
            versionWriter: BookingMigration.Writer2,
            versionReader: BookingMigration.Reader2,
        ): DatabaseMigrator {
            return DatabaseMigrator(
                migrations = migrations,
                versionWriter = versionWriter,
                versionReader = versionReader
            )
        }
    }
}
