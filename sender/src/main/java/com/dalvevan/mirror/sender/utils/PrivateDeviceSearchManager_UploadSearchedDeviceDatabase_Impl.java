/*
 * Room's database implementation for the upload table. It opens the database through the
 * configured SQLite helper with a schema delegate, tracks changes to devices_data and can clear
 * that table. It declares no auto-migrations or specs and creates its single DAO on demand.
 */
package com.dalvevan.mirror.sender.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.SchemaDelegate;

import app.consent.RoomTransactionRunner;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PrivateDeviceSearchManager_UploadSearchedDeviceDatabase_Impl extends PrivateDeviceSearchManager.UploadSearchedDeviceDatabase {
    public volatile RoomTransactionRunner deviceDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two strings are the identity hashes Room compares with the stored schema when the
        // database opens.
        RoomOpenHelper openCallback = new RoomOpenHelper(databaseConfiguration, new SchemaDelegate(this, 1), "c137bb40646223290ccc8bc498dee289", "1d8144dfdddeae80004d60ee61e31550");
        Context context = databaseConfiguration.context;
        // The two false flags turn off the no-backup directory and data-loss recovery.
        SupportSQLiteOpenHelper.Configuration openHelperConfig = new SupportSQLiteOpenHelper.Configuration(context, databaseConfiguration.name, openCallback, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(openHelperConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only devices_data, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "devices_data");
    }

    @Override
    public final List getAutoMigrations(Map map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final void clearAllTables() {
        // assertNotMainThread throws on the main thread. If the delete fails, endTransaction in
        // finally rolls it back, because it was never marked successful.
        assertNotMainThread();
        try {
            beginTransaction();
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `devices_data`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Declares that the DAO needs no type converters.
        hashMap.put(RoomTransactionRunner.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final RoomTransactionRunner getDeviceDao() {
        RoomTransactionRunner deviceDao2;
        // Double-checked locking on the volatile field. After the first creation, reads take no
        // lock, and the synchronized block makes sure concurrent first calls still get the same
        // instance.
        if (this.deviceDao != null) {
            return this.deviceDao;
        }
        synchronized (this) {
            if (this.deviceDao == null) {
                this.deviceDao = new RoomTransactionRunner(this);
            }
            deviceDao2 = this.deviceDao;
        }
        return deviceDao2;
    }
}
