/*
 * Stores and reads VideoShelf rows grouped by storeKey through Room. The constructor prepares one
 * insertion adapter and two reusable delete statements against the shared database. Each suspend
 * method wraps its work in a Callable that CoroutinesRoom runs, resuming the continuation with the
 * result. Writes open an explicit transaction and commit only if the statement finishes, dbGet
 * reads under a cancellation signal, and insert runs the inherited body inside a single Room
 * transaction.
 */
package com.fenbevex.newsapps.model.video.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenbevex.newsapps.model.video.VideoShelf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the video_shelves table; every write runs in a transaction off the caller's
 * coroutine, and insert replaces a key's shelves in one.
 */
public final class VideoShelvesDao_Impl extends VideoShelvesDao {
  /**
   * Shared by every adapter, statement and query here; all transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoShelf> __insertionAdapterOfVideoShelf;

  private final SharedSQLiteStatement __preparedStmtOfDbDelete;

  private final SharedSQLiteStatement __preparedStmtOfDbDeleteAll;

  public VideoShelvesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoShelf = new EntityInsertionAdapter<VideoShelf>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound and then turned into NULL by nullif, so SQLite can assign the key
        // for a new row. Under OR ABORT, a constraint clash aborts the statement and surfaces as
        // an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `video_shelves` (`id`,`storeKey`,`title`,`slug`,`playOnStartup`,`visible`,`url`,`url2`,`outbound`,`isEmpty`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoShelf value) {
        // Positions 1 to 10 follow the column order of the INSERT text, so reordering either side
        // misplaces values.
        stmt.bindLong(1, value.getId());
        if (value.getStoreKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreKey());
        }
        // Each nullable text column is bound as SQL NULL when its getter returns null, so dbGet
        // reads it back as null.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSlug());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0, and dbGet maps any non-zero value back to true.
        _tmp = value.getPlayOnStartup() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVisible() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getUrl2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl2());
        }
        final int _tmp_2;
        _tmp_2 = value.getOutbound() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isEmpty() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
      }
    };
    this.__preparedStmtOfDbDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_shelves WHERE storeKey = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDbDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_shelves";
        return _query;
      }
    };
  }

  @Override
  public Object dbInsert(final VideoShelf shelf, Continuation<? super Unit> $completion) {
    // The true flag marks the block as a transaction, so CoroutinesRoom runs it on Room's
    // transaction executor rather than the calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
          // back.
          __insertionAdapterOfVideoShelf.insert(shelf);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object dbDelete(final String key, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It must go back through release in the
        // finally block so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDbDelete.acquire();
        int _argIndex = 1;
        // A null key binds NULL, and storeKey = NULL never matches in SQL, so nothing is deleted
        // for null.
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, key);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the statement is freed even when the delete
          // fails.
          __preparedStmtOfDbDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object dbDeleteAll(Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDbDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Removes every row whatever its storeKey.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDbDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final String key, final List<VideoShelf> data,
      final Continuation<? super Unit> $completion) {
    // withTransaction wraps the inherited insert body, so all database work it does commits
    // together, or rolls back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VideoShelvesDao_Impl.super.insert(key, data, __cont), $completion);
  }

  @Override
  public Object dbGet(final String key, Continuation<? super List<VideoShelf>> $completion) {
    final String _sql = "SELECT * FROM video_shelves WHERE storeKey = ?";
    // A pooled query with one argument slot; it is released in the finally block after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For a null key the WHERE clause matches no row, so the result is an empty list rather than
    // an error.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<VideoShelf>>() {
      @Override
      public List<VideoShelf> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws
          // IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStoreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "storeKey");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfPlayOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "playOnStartup");
          final int _cursorIndexOfVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "visible");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUrl2 = CursorUtil.getColumnIndexOrThrow(_cursor, "url2");
          final int _cursorIndexOfOutbound = CursorUtil.getColumnIndexOrThrow(_cursor, "outbound");
          final int _cursorIndexOfIsEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmpty");
          // Presized to the row count, so for example 3 rows give capacity 3 with no regrowth.
          final List<VideoShelf> _result = new ArrayList<VideoShelf>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoShelf _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpStoreKey;
            if (_cursor.isNull(_cursorIndexOfStoreKey)) {
              _tmpStoreKey = null;
            } else {
              _tmpStoreKey = _cursor.getString(_cursorIndexOfStoreKey);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final boolean _tmpPlayOnStartup;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPlayOnStartup);
            // A stored 1 gives true and 0 gives false; any other non-zero integer also reads as
            // true.
            _tmpPlayOnStartup = _tmp != 0;
            final boolean _tmpVisible;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_1 != 0;
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpUrl2;
            if (_cursor.isNull(_cursorIndexOfUrl2)) {
              _tmpUrl2 = null;
            } else {
              _tmpUrl2 = _cursor.getString(_cursorIndexOfUrl2);
            }
            final boolean _tmpOutbound;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfOutbound);
            _tmpOutbound = _tmp_2 != 0;
            // isEmpty is not a constructor parameter, so it is applied after construction through
            // setEmpty. Without that call the flag keeps the object's default.
            _item = new VideoShelf(_tmpId,_tmpStoreKey,_tmpTitle,_tmpSlug,_tmpPlayOnStartup,_tmpVisible,_tmpUrl,_tmpUrl2,_tmpOutbound);
            final boolean _tmpIsEmpty;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEmpty);
            _tmpIsEmpty = _tmp_3 != 0;
            _item.setEmpty(_tmpIsEmpty);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query run even if mapping throws, which returns
          // the pooled statement.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps directly to int, String or boolean.
    return Collections.emptyList();
  }
}
