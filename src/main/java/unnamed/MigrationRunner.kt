/*
 * Runs the migrations in set insertion order, writing each one's version immediately after it
 * completes.
 */
package unnamed

class MigrationRunner(
    private val versionWriter: BookingsVersionStore.Writer2,
) {

    fun runMigrations(migrations: LinkedHashSet<BookingsVersionStore>) {
        migrations.forEach { migration ->
            migration.migrate()
            versionWriter.setVersion(migration.version)
        }
    }

}
