/*
 * Builds the concrete movie database from a bo configuration. Method b wraps five callbacks in a
 * bv object, along with the number 2 and two fixed strings. It then feeds that object and
 * configuration fields through a bf.b builder and returns what configuration.a makes from the
 * result. Callback b sends CREATE statements for bucket, movie and link tables plus a master row;
 * a drops the three tables; c turns on foreign keys; e rebuilds each table's expected columns,
 * foreign keys and indexes and throws if the database's differ. The two DAO getters each create
 * their DAO once, on first use.
 */
package com.ba.mobile.core.room;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.MovieBucketDao;
import unnamed.MovieBucketDao_Impl;
import unnamed.MovieDao;
import unnamed.MovieDao_Impl;
import unnamed.be;
import unnamed.bf;
import unnamed.bo;
import unnamed.br;
import unnamed.bv;
import unnamed.cb;

public class IFEDatabase_Impl extends IFEDatabase {
  /**
   * Cached on the first call to movieDao(); volatile so a thread reading it outside the lock sees
   * a fully published instance.
   */
  private volatile MovieDao movieDao;

  private volatile MovieBucketDao movieBucketDao;

  @Override
  public bf b(bo configuration) {
    // The schema SQL below and the expectations in callback e must describe the same tables; the
    // first string argument is also what the CREATE callback writes into room_master_table.
    final bv _openHelper = new bv(configuration, new bv.a(2) {
      @Override
      public void b(be _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `movieBucketsTable` (`id` INTEGER, `name` TEXT, `updatedDate` INTEGER, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `moviesTable` (`id` INTEGER, `title` TEXT, `imagePosterURL` TEXT, `imageLandscapeURL` TEXT, `posterRatio` REAL NOT NULL, `landscapeRatio` REAL NOT NULL, `type` TEXT, `runtime` INTEGER, `year` INTEGER, `synopsis` TEXT, `cast` TEXT, `directors` TEXT, `tags` TEXT, `rating` TEXT, `videoURL` TEXT, `releaseDate` TEXT, `genres` TEXT, `dubbings` TEXT, `subtitles` TEXT, `categories` TEXT, PRIMARY KEY(`id`))");
        // The key spans all four columns, so one movie may sit in the same bucket for several
        // flightSystem and flightDate pairs, while an exact repeat of all four is rejected. Both
        // foreign keys cascade, so deleting or renumbering a movie or bucket removes or updates
        // its link rows, provided foreign keys are enabled as in callback c.
        _db.c("CREATE TABLE IF NOT EXISTS `movieToBucketsLinkTable` (`flightSystem` TEXT NOT NULL, `flightDate` TEXT NOT NULL, `bucketId` INTEGER NOT NULL, `movieId` INTEGER NOT NULL, PRIMARY KEY(`flightSystem`, `flightDate`, `bucketId`, `movieId`), FOREIGN KEY(`movieId`) REFERENCES `moviesTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`bucketId`) REFERENCES `movieBucketsTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Neither bucketId nor movieId leads the four-column primary key, so these separate
        // indexes are what let lookups by either column alone avoid a full scan.
        _db.c("CREATE  INDEX `index_movieToBucketsLinkTable_bucketId` ON `movieToBucketsLinkTable` (`bucketId`)");
        _db.c("CREATE  INDEX `index_movieToBucketsLinkTable_movieId` ON `movieToBucketsLinkTable` (`movieId`)");
        // The stored identity_hash is the same string passed as bv's first string argument; INSERT
        // OR REPLACE on a fixed id keeps it to one row if the statement runs again.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7df90e83d39e556feeaca494fdc73785\")");
      }

      @Override
      public void a(be _db) {
        // Drops only the three data tables; room_master_table and its row are left in place.
        _db.c("DROP TABLE IF EXISTS `movieBucketsTable`");
        _db.c("DROP TABLE IF EXISTS `moviesTable`");
        _db.c("DROP TABLE IF EXISTS `movieToBucketsLinkTable`");
      }

      @Override
      public void d(be _db) {
        if (IFEDatabase_Impl.this.c_2 != null) {
          for (int _i = 0, _size = IFEDatabase_Impl.this.c_2.size(); _i < _size; _i++) {
            IFEDatabase_Impl.this.c_2.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(be _db) {
        IFEDatabase_Impl.this.a = _db;
        _db.c("PRAGMA foreign_keys = ON");
        IFEDatabase_Impl.this.a(_db);
        if (IFEDatabase_Impl.this.c_2 != null) {
          for (int _i = 0, _size = IFEDatabase_Impl.this.c_2.size(); _i < _size; _i++) {
            IFEDatabase_Impl.this.c_2.get(_i).b(_db);
          }
        }
      }

      @Override
      public void e(be _db) {
        // Tables are checked one by one, stopping at the first mismatch. In each entry the third
        // argument is true exactly where the CREATE statement says NOT NULL, and the fourth is the
        // column's position in the PRIMARY KEY, or 0 when it is not part of it.
        final HashMap<String, cb.a> _columnsMovieBucketsTable = new HashMap<String, cb.a>(3);
        _columnsMovieBucketsTable.put("id", new cb.a("id", "INTEGER", false, 1));
        _columnsMovieBucketsTable.put("name", new cb.a("name", "TEXT", false, 0));
        _columnsMovieBucketsTable.put("updatedDate", new cb.a("updatedDate", "INTEGER", false, 0));
        final HashSet<cb.b> _foreignKeysMovieBucketsTable = new HashSet<cb.b>(0);
        final HashSet<cb.d> _indicesMovieBucketsTable = new HashSet<cb.d>(0);
        final cb _infoMovieBucketsTable = new cb("movieBucketsTable", _columnsMovieBucketsTable, _foreignKeysMovieBucketsTable, _indicesMovieBucketsTable);
        final cb _existingMovieBucketsTable = cb.a(_db, "movieBucketsTable");
        // Any difference throws with both descriptions in the message, so a schema edit made in
        // the CREATE statements must be mirrored here too.
        if (! _infoMovieBucketsTable.equals(_existingMovieBucketsTable)) {
          throw new IllegalStateException("Migration didn't properly handle movieBucketsTable(com.ba.mobile.core.ife.model.local.IFEMovieBucket).\n"
                  + " Expected:\n" + _infoMovieBucketsTable + "\n"
                  + " Found:\n" + _existingMovieBucketsTable);
        }
        final HashMap<String, cb.a> _columnsMoviesTable = new HashMap<String, cb.a>(20);
        _columnsMoviesTable.put("id", new cb.a("id", "INTEGER", false, 1));
        _columnsMoviesTable.put("title", new cb.a("title", "TEXT", false, 0));
        _columnsMoviesTable.put("imagePosterURL", new cb.a("imagePosterURL", "TEXT", false, 0));
        _columnsMoviesTable.put("imageLandscapeURL", new cb.a("imageLandscapeURL", "TEXT", false, 0));
        _columnsMoviesTable.put("posterRatio", new cb.a("posterRatio", "REAL", true, 0));
        _columnsMoviesTable.put("landscapeRatio", new cb.a("landscapeRatio", "REAL", true, 0));
        _columnsMoviesTable.put("type", new cb.a("type", "TEXT", false, 0));
        _columnsMoviesTable.put("runtime", new cb.a("runtime", "INTEGER", false, 0));
        _columnsMoviesTable.put("year", new cb.a("year", "INTEGER", false, 0));
        _columnsMoviesTable.put("synopsis", new cb.a("synopsis", "TEXT", false, 0));
        _columnsMoviesTable.put("cast", new cb.a("cast", "TEXT", false, 0));
        _columnsMoviesTable.put("directors", new cb.a("directors", "TEXT", false, 0));
        _columnsMoviesTable.put("tags", new cb.a("tags", "TEXT", false, 0));
        _columnsMoviesTable.put("rating", new cb.a("rating", "TEXT", false, 0));
        _columnsMoviesTable.put("videoURL", new cb.a("videoURL", "TEXT", false, 0));
        _columnsMoviesTable.put("releaseDate", new cb.a("releaseDate", "TEXT", false, 0));
        _columnsMoviesTable.put("genres", new cb.a("genres", "TEXT", false, 0));
        _columnsMoviesTable.put("dubbings", new cb.a("dubbings", "TEXT", false, 0));
        _columnsMoviesTable.put("subtitles", new cb.a("subtitles", "TEXT", false, 0));
        _columnsMoviesTable.put("categories", new cb.a("categories", "TEXT", false, 0));
        final HashSet<cb.b> _foreignKeysMoviesTable = new HashSet<cb.b>(0);
        final HashSet<cb.d> _indicesMoviesTable = new HashSet<cb.d>(0);
        final cb _infoMoviesTable = new cb("moviesTable", _columnsMoviesTable, _foreignKeysMoviesTable, _indicesMoviesTable);
        final cb _existingMoviesTable = cb.a(_db, "moviesTable");
        if (! _infoMoviesTable.equals(_existingMoviesTable)) {
          throw new IllegalStateException("Migration didn't properly handle moviesTable(com.ba.mobile.core.ife.model.local.IFEMovie).\n"
                  + " Expected:\n" + _infoMoviesTable + "\n"
                  + " Found:\n" + _existingMoviesTable);
        }
        final HashMap<String, cb.a> _columnsMovieToBucketsLinkTable = new HashMap<String, cb.a>(4);
        // Positions 1 to 4 follow the order of PRIMARY KEY(flightSystem, flightDate, bucketId,
        // movieId); reordering that key would mean renumbering these entries.
        _columnsMovieToBucketsLinkTable.put("flightSystem", new cb.a("flightSystem", "TEXT", true, 1));
        _columnsMovieToBucketsLinkTable.put("flightDate", new cb.a("flightDate", "TEXT", true, 2));
        _columnsMovieToBucketsLinkTable.put("bucketId", new cb.a("bucketId", "INTEGER", true, 3));
        _columnsMovieToBucketsLinkTable.put("movieId", new cb.a("movieId", "INTEGER", true, 4));
        final HashSet<cb.b> _foreignKeysMovieToBucketsLinkTable = new HashSet<cb.b>(2);
        // Each entry gives the parent table, the two CASCADE actions, and the child and parent
        // column lists: movieId to id here, and bucketId to id below.
        _foreignKeysMovieToBucketsLinkTable.add(new cb.b("moviesTable", "CASCADE", "CASCADE", Arrays.asList("movieId"), Arrays.asList("id")));
        _foreignKeysMovieToBucketsLinkTable.add(new cb.b("movieBucketsTable", "CASCADE", "CASCADE", Arrays.asList("bucketId"), Arrays.asList("id")));
        final HashSet<cb.d> _indicesMovieToBucketsLinkTable = new HashSet<cb.d>(2);
        _indicesMovieToBucketsLinkTable.add(new cb.d("index_movieToBucketsLinkTable_bucketId", false, Arrays.asList("bucketId")));
        _indicesMovieToBucketsLinkTable.add(new cb.d("index_movieToBucketsLinkTable_movieId", false, Arrays.asList("movieId")));
        final cb _infoMovieToBucketsLinkTable = new cb("movieToBucketsLinkTable", _columnsMovieToBucketsLinkTable, _foreignKeysMovieToBucketsLinkTable, _indicesMovieToBucketsLinkTable);
        final cb _existingMovieToBucketsLinkTable = cb.a(_db, "movieToBucketsLinkTable");
        if (! _infoMovieToBucketsLinkTable.equals(_existingMovieToBucketsLinkTable)) {
          throw new IllegalStateException("Migration didn't properly handle movieToBucketsLinkTable(com.ba.mobile.core.ife.model.local.IFEMovieToBucketLink).\n"
                  + " Expected:\n" + _infoMovieToBucketsLinkTable + "\n"
                  + " Found:\n" + _existingMovieToBucketsLinkTable);
        }
      }
    }, "7df90e83d39e556feeaca494fdc73785", "605d8453892212d1c49d843badcfe143");
    // The builder combines configuration.b and configuration.c with the helper above;
    // configuration.a then makes the returned bf, so this class never constructs one itself.
    final bf.b _sqliteConfig = bf.b.a(configuration.b)
        .a(configuration.c)
        .a(_openHelper)
        .a();
    final bf _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public br c() {
    return new br(this, "movieBucketsTable","moviesTable","movieToBucketsLinkTable");
  }

  @Override
  public MovieBucketDao movieBucketDao() {
    if (movieBucketDao != null) {
      return movieBucketDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock because another thread may have created the DAO between the
        // unlocked read and the synchronized block; without this check two instances could be
        // built and one overwritten.
        if(movieBucketDao == null) {
          movieBucketDao = new MovieBucketDao_Impl(this);
        }
        return movieBucketDao;
      }
    }
  }

  @Override
  public MovieDao movieDao() {
    // Same double-checked pattern as movieBucketDao(), with its own volatile field, so each DAO is
    // created at most once per database instance.
    if (movieDao != null) {
      return movieDao;
    } else {
      synchronized(this) {
        if(movieDao == null) {
          movieDao = new MovieDao_Impl(this);
        }
        return movieDao;
      }
    }
  }
}
