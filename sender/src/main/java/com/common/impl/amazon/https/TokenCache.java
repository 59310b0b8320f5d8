package com.common.impl.amazon.https;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.device.connection.TokenData;
import app.device.connection.TokenStore;

/**
 * Fire TV client tokens by device id: kept in memory for the HTTPS remote, stored in a Room
 * database so a paired TV needs no new PIN after a restart.
 */
public final class TokenCache {
    public static final TokenCache INSTANCE = new TokenCache();
    public static final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static TokenDatabase database;

    public abstract static class TokenDatabase extends RoomDatabase {
        public abstract TokenStore getTokenDao();
    }

    public static void init(Context context) {
        database = Room.databaseBuilder(context.getApplicationContext(), TokenDatabase.class, "token_cache.db")
                .fallbackToDestructiveMigration().build();
        executor.execute(TokenCache::refresh);
    }

    // "" for a device without a token: callers test isEmpty() and send it as a header.
    public static String getToken(String id) {
        return id == null ? null : tokens.getOrDefault(id, "");
    }

    public static void add(String id, String token) {
        tokens.put(id, token);
        TokenDatabase db = database;
        if (db != null) {
            executor.execute(() -> db.getTokenDao().saveToken(new TokenData(id, token)));
        }
    }

    // Reads every stored token into memory (off the main thread).
    public static void refresh() {
        TokenDatabase db = database;
        if (db == null) {
            return;
        }
        try (Cursor cursor = db.query("SELECT `id`, `token` FROM `token_data`", null)) {
            while (cursor.moveToNext()) {
                tokens.put(cursor.getString(0), cursor.getString(1));
            }
        }
    }
}
