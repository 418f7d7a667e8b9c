/*
 * Room database implementation for NewsDatabase. createOpenHelper supplies the callbacks that
 * create, drop, open and validate the single video_shelves table, createInvalidationTracker
 * watches that table, and videoShelvesDao lazily creates one DAO. RoomOpenHelper calls the
 * delegate as the file is created, upgraded or opened, using the identity hash to detect a schema
 * change. clearAllTables empties the table off the main thread and then compacts the file.
 */
package com.fenbevex.newsapps.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fenbevex.newsapps.model.video.dao.VideoShelvesDao;
import com.fenbevex.newsapps.model.video.dao.VideoShelvesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * NewsDatabase written in the form of Room's generated code: the video_shelves table holds the
 * columns that VideoShelvesDao_Impl inserts and reads, and the DAO is created once.
 */
public final class NewsDatabase_Impl extends NewsDatabase {
  /**
   * createAllTables stores this value in room_master_table, and RoomOpenHelper compares the two
   * when the file opens, so it must change together with the table definitions.
   */
  private static final String IDENTITY_HASH = "42f6d81fabd87fdce239592c73d17435";

  private volatile VideoShelvesDao _videoShelvesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 1 here must equal the version in the Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Booleans are stored as INTEGER NOT NULL columns and text columns allow null;
        // onValidateSchema below must describe exactly these columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_shelves` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `storeKey` TEXT, `title` TEXT, `slug` TEXT, `playOnStartup` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `url` TEXT, `url2` TEXT, `outbound` INTEGER NOT NULL, `isEmpty` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single hash row however often this runs.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `video_shelves`");
        // mCallbacks is null when no callbacks were registered, which is why this check and the
        // later ones are needed.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database and invalidation tracker are set up before the callbacks run, so a callback
        // can already query through this instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsVideoShelves = new HashMap<String, TableInfo.Column>(10);
        // Arguments are name, type, not-null, primary-key position (1 for id, 0 elsewhere),
        // default and origin; they must mirror the CREATE TABLE statement.
        _columnsVideoShelves.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("storeKey", new TableInfo.Column("storeKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("playOnStartup", new TableInfo.Column("playOnStartup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("visible", new TableInfo.Column("visible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("url2", new TableInfo.Column("url2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("outbound", new TableInfo.Column("outbound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoShelves.put("isEmpty", new TableInfo.Column("isEmpty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoVideoShelves = new TableInfo("video_shelves", _columnsVideoShelves, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Reads the live table from the file; equals compares columns, foreign keys and indices,
        // so, for example, an extra column in the file fails the check.
        final TableInfo _existingVideoShelves = TableInfo.read(db, "video_shelves");
        if (!_infoVideoShelves.equals(_existingVideoShelves)) {
          return new RoomOpenHelper.ValidationResult(false, "video_shelves(com.fenbevex.newsapps.model.video.VideoShelf).\n"
                  + " Expected:\n" + _infoVideoShelves + "\n"
                  + " Found:\n" + _existingVideoShelves);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH);
    // The file name comes from the builder's configuration, so the name DaggerAppComponent passes
    // reaches the open helper here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views; video_shelves is the one table whose writes notify
    // observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "video_shelves");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video_shelves`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The finally block runs even when the delete fails: it ends the transaction, forces a full
      // WAL checkpoint, then vacuums.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters the DAO declares it needs, keyed by the DAO class.
    _typeConvertersMap.put(VideoShelvesDao.class, VideoShelvesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public VideoShelvesDao videoShelvesDao() {
    // Double-checked locking on a volatile field: the unlocked read serves the common case, and
    // the check inside the lock stops two threads from each creating a DAO.
    if (_videoShelvesDao != null) {
      return _videoShelvesDao;
    } else {
      synchronized(this) {
        if(_videoShelvesDao == null) {
          _videoShelvesDao = new VideoShelvesDao_Impl(this);
        }
        return _videoShelvesDao;
      }
    }
  }
}
