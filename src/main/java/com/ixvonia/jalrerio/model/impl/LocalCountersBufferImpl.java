/*
 * Counts events per room in a one-table SQLite database and hands the counts out as Rx streams.
 * Incrementing first makes sure the room has a row through getOrCreate, then passes the dao and
 * room id to CounterIncrementer. Fetching reads every row and maps it with CounterListMapper, and
 * clearing drops every row. The dao's blocking SQLite calls run only when a returned stream is
 * subscribed.
 */
package com.ixvonia.jalrerio.model.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.support.CounterIncrementer;
import app.support.CounterListMapper;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import model.Counter;

/**
 * The messages sent from this device, counted per room until they are reported. The counts are
 * kept in a small SQLite database, so counts not yet reported outlive the process.
 */
public final class LocalCountersBufferImpl {
    /**
     * The one open helper behind every call; it owns the database file.
     */
    public final CounterDao dao;

    public LocalCountersBufferImpl(Context context) {
        this.dao = new CounterDao(context);
    }

    /** Counts one more message sent to the room. */
    public final Completable incrementCounter(String roomId) {
        // getOrCreate runs first, so a room seen for the first time already has a row at 0 before
        // CounterIncrementer gets the dao and the room id.
        return Single.fromCallable(() -> dao.getOrCreate(roomId)).flatMapCompletable(new CounterIncrementer(dao, roomId));
    }

    /** The counts not yet reported. */
    public final Single<List<Counter>> fetch() {
        return Single.fromCallable(dao::getAll).map(CounterListMapper.MAPPER_COUNTERS);
    }

    /** Forgets the counts, once they are reported. */
    public final Completable clear() {
        return Completable.fromAction(dao::deleteAll);
    }

    /** A room and the messages counted for it. */
    public static final class MessageCounter {
        public final String roomId;
        public final int counter;

        public MessageCounter(String roomId, int counter) {
            this.roomId = roomId;
            this.counter = counter;
        }
    }

    /** The counters table. */
    public static final class CounterDao extends SQLiteOpenHelper {

        CounterDao(Context context) {
            super(context, "counters.db", null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            // roomId is the primary key, so a room has at most one row; the ignored insert in
            // getOrCreate depends on this.
            db.execSQL("CREATE TABLE counters (roomId TEXT PRIMARY KEY, counter INTEGER NOT NULL)");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /** The room's counter, made at 0 when the room has none yet. */
        public final MessageCounter getOrCreate(String roomId) {
            ContentValues values = new ContentValues();
            values.put("roomId", roomId);
            values.put("counter", 0);
            // CONFLICT_IGNORE leaves an existing row untouched: a room already at 4 stays at 4,
            // and a new room starts at 0.
            getWritableDatabase().insertWithOnConflict("counters", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT counter FROM counters WHERE roomId = ?", new String[]{roomId})) {
                // The insert above guarantees a row, so moveToFirst lands on it.
                cursor.moveToFirst();
                return new MessageCounter(roomId, cursor.getInt(0));
            }
        }

        public final Completable incrementCounter(String roomId) {
            // The increment runs inside SQL, so Java never reads and then writes the count; a room
            // with no row matches nothing and nothing changes.
            return Completable.fromAction(() -> getWritableDatabase().execSQL("UPDATE counters SET counter = counter + 1 WHERE roomId = ?", new Object[]{roomId}));
        }

        public final List<MessageCounter> getAll() {
            List<MessageCounter> counters = new ArrayList<>();
            try (Cursor cursor = getReadableDatabase().rawQuery("SELECT roomId, counter FROM counters", null)) {
                while (cursor.moveToNext()) {
                    counters.add(new MessageCounter(cursor.getString(0), cursor.getInt(1)));
                }
            }
            return counters;
        }

        public final void deleteAll() {
            // A null where clause deletes every row.
            getWritableDatabase().delete("counters", null, null);
        }
    }
}
